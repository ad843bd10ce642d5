/*
 * Yes/no dialog on a custom layout with a title, message and button labels. A click on the yes
 * panel calls the ConfirmListener before dismissing, and the no panel just dismisses. Views are
 * looked up once in the constructor, and the setters swallow exceptions, so a missing view leaves
 * the dialog unchanged rather than failing. Extra views go into the content area through the
 * overridden setContentView(View).
 */
package com.dorrorel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.weghit.R;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {
	private AlmasTextView messageText;
	private AlmasTextView txtYesText;
	private AlmasTextView txtNoText;
	private AlmasTextView titleView;
	private RelativeLayout yesButton, noButton, contentLayout;
	ConfirmListener listener;

	public ConfirmDialog(Context context, ConfirmListener listener) {
		super(context);
		// Must precede setContentView, as window features are fixed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confrim);
		this.listener = listener;
		// If a lookup or cast fails, the remaining fields stay null, and the setters' catch blocks
		// absorb the resulting null dereferences.
		try {
			titleView = (AlmasTextView) findViewById(R.id.txt_confrim_title);
			contentLayout = (RelativeLayout) findViewById(R.id.dialogcontext);
			txtNoText = (AlmasTextView) findViewById(R.id.txt_confrim_no);
			txtYesText = (AlmasTextView) findViewById(R.id.txt_confrim_yes);
			yesButton = (RelativeLayout) findViewById(R.id.rellayout_confirm_yes);
			noButton = (RelativeLayout) findViewById(R.id.rellayout_confirm_no);
			noButton.setOnClickListener(this);
			yesButton.setOnClickListener(this);
			messageText = (AlmasTextView) findViewById(R.id.dialog_text);
		} catch (Exception e) {
			System.out.println("initControl error:" + e);
		}
	}

	public final void setTitle(String title) {
		// Null or empty titles are ignored, keeping the layout's own text.
		if (title != null && title.length() > 0) {
			try {
				titleView.setText(title);
			} catch (Exception e) {
			}
		}
	}

	public final void setButtonTexts(String yesTxt, String noTxt) {
		try {
			// Null labels are turned into empty strings before being set, so each button then
			// shows blank text.
			if(yesTxt==null){
				yesTxt = "";
			}
			txtYesText.setText(yesTxt);
			
			if(noTxt==null){
				noTxt = "";
			}
			txtNoText.setText(noTxt);
		} catch (Exception e) {
		}
	}

	public final void setMessage(String msg) {
		if (msg != null && msg.length() > 0) {
			try {
				messageText.setText(msg);
				// The message view becomes visible only once a non-empty message is set.
				messageText.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Only the View overload is overridden, so the layout-id call in the constructor still uses
	 * Dialog's own version; this one appends the view into contentLayout instead of replacing the
	 * dialog's layout.
	 */
	@Override
	public final void setContentView(View view) { 
		if (view != null) {
			try {
				contentLayout.addView(view);
			} catch (Exception e) {
			 
			}
		}
	}

	public final void onClick(View v) {
		// With a listener, yes calls onConfirm then dismisses, no just dismisses, and any other
		// view returns without dismissing; with no listener every click dismisses.
		if (this.listener != null) {
			if (v == yesButton) {
				this.listener.onConfirm();
			} else if (v != noButton) {
				return;
			}
		}
		this.dismiss();
	}
}
