/*
 * Builds a title-less dialog from one layout, whose look is chosen once in the constructor from a
 * type code, and sends button clicks to a ConfirmDialogListener. The setters change only text
 * afterwards, and startIconAnimation spins the icon at constant speed. A click on either button
 * calls the matching listener method and then dismisses the dialog.
 */
package com.dorrorel.unicommusic.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.keyboard.ScriptConverter;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.R;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {

	ConfirmDialogListener listener;
	AlmasTextView titleView;
	AlmasTextView messageView;
	Button confirmButton;
	Button cancelButton;
	ImageView iconView;
	private Animation iconAnimation;
	Context context;
	/**
	 * The constructor always overwrites this default of 2; any value other than 1, 3 or 4 gives
	 * the two-button variant.
	 */
	private int dialogType = 2;
	LinearLayout buttonsLayout;
	

	public ConfirmDialog(Context context,int type,
			ConfirmDialogListener listener) 
	{
		super(context);
		this.context = context;
		this.dialogType = type;
		this.listener = listener;

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// inflate this layout for the contents of the dialog
		setContentView(R.layout.dialog_basic);
		
		// A touch outside the dialog does not close it, so it closes through a button or another
		// dismissal path.
		setCanceledOnTouchOutside(false);
		
		titleView = (AlmasTextView) findViewById(R.id.dialog_basic_title);
		// The title and message start as fixed escaped strings; setTitleText and setMessageText
		// replace them.
		titleView.setText("\u0646\u0627\u062e\u0634\u0627 \u0626\u0649\u0632\u062f\u06d5\u0634");
		
		messageView = (AlmasTextView) findViewById(R.id.dialog_basic_message);
		messageView.setText("\u0633\u0627\u0642\u0644\u0649\u063a\u06c7\u0686 \u0643\u0627\u0631\u062a\u0649\u06ad\u0649\u0632\u062f\u0649\u0646 \u0626\u0649\u0632\u062f\u06d5\u06cb\u0627\u062a\u0649\u062f\u06c7...");
		
		buttonsLayout = (LinearLayout)findViewById(R.id.dialog_basic_layout2);
		confirmButton = (Button) findViewById(R.id.dialog_basic_button2);
		confirmButton.setTypeface(AppUtils.typeface);
		cancelButton = (Button) findViewById(R.id.dialog_basic_button1);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cancelButton.setTypeface(AppUtils.typeface);
		
		iconView = (ImageView) findViewById(R.id.dialog_basic_icon);
		
		// Loaded once here so that every call to startIconAnimation reuses the same Animation
		// instance.
		iconAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.rotate);
		// Use a LinearInterpolator so that the speed is constant
		iconAnimation.setInterpolator(new LinearInterpolator());
		
		// Types 1, 3 and 4 hide the button row and keep the icon visible; 3 and 4 also swap the
		// icon image, while 1 keeps the layout's own icon.
		if(this.dialogType == 3)
		{
			buttonsLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			iconView.setImageResource(R.drawable.music_conn);
		}
		else if(this.dialogType == 1)
		{
			buttonsLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
		else if(this.dialogType == 4)
		{
			buttonsLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			iconView.setImageResource(R.drawable.basic_coloudless);
		}
		else
		{
			// Every other type hides the icon and shows both buttons.
			iconView.setVisibility(View.GONE);
			buttonsLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * This has a visible effect only for types 1, 3 and 4, because the other types hide the icon.
	 */
	public void startIconAnimation()
	{
		iconView.startAnimation(iconAnimation);
	}
	
	public void setConfirmText(String text)
	{
		// Button labels pass through ScriptConverter before they are shown, while title and
		// message text are set exactly as given.
		confirmButton.setText(ScriptConverter.getInstance().convert(text));
	}

	public void setCancelText(String text)
	{
		cancelButton.setText(ScriptConverter.getInstance().convert(text));
	}
	
	public void setTitleText(String text)
	{
		titleView.setText(text);
	}
	
	public void setMessageText(String text)
	{
		messageView.setText(text);
	}
	
	public void onClick(View v) 
	{
		// Without a listener, any click only closes the dialog.
		if(listener == null)
		{
			dismiss();
			return;
		}
		
		// The listener runs before dismiss(), so the dialog is still showing while the callback
		// executes.
		if (v == confirmButton) 
		{
			listener.onConfirm();
			dismiss();
		} 
		else if (v == cancelButton) 
		{
			listener.onCancel();
			dismiss();
		}
	}

}
