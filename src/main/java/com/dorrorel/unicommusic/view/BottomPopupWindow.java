/*
 * Shows a full-width bar from the popup_window layout that slides in with an animated style and
 * sits at the bottom of the screen. The constructor inflates and configures the window, and
 * showAtBottom positions it from the activity's display height, so the context must be an
 * Activity. The cancel button goes to a PopupCloseListener, which dismisses the window and then
 * runs callback. Any exception during setup is printed and swallowed, which can leave the window
 * only partly configured.
 */
package com.dorrorel.unicommusic.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrorel.unicommusic.R;

/**
 * 带有动画效果的弹出窗口, 需要一个有动画效果的style
 */
public final class BottomPopupWindow extends PopupWindow {

	private View contentView;
	/**
	 * Package-private so PopupCloseListener can read it. It may be null, and the close listener
	 * checks for that.
	 */
	OnPopupActionListener callback;
	private Context context;
	private View.OnClickListener dismissListener = new PopupCloseListener(this);

	public BottomPopupWindow(Context context, OnPopupActionListener callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		try {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.popup_window, null);
			contentView.findViewById(R.id.appWidget3x3_btnCancel).setOnClickListener(dismissListener);

			setFocusable(true);
			setOutsideTouchable(true);

			setContentView(contentView);

			// A non-null background lets touches outside the window dismiss it on older platform
			// versions.
			ColorDrawable colorDrawable = new ColorDrawable(android.graphics.Color.BLACK);
			setBackgroundDrawable(colorDrawable);
			setInputMethodMode(INPUT_METHOD_NEEDED);
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			getContentView().setFocusableInTouchMode(true);

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// Uses the same 60 dp height that showAtBottom subtracts, so the bar ends exactly at
			// the screen edge.
			setHeight(getBarHeightPx(this.context));
			setAnimationStyle(R.style.popup_window_ani);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Converts 60 dp to pixels, rounding to nearest. For example, density 3.0 gives 180 + 0.5 =
	 * 180.5, cast to 180.
	 */
	private static int getBarHeightPx(Context context) {
		return (int) (60 * (context.getResources().getDisplayMetrics().density) + 0.5f);
	}

	public final void showAtBottom() {
		int barHeight = getBarHeightPx(this.context);
		// This cast sits outside any try block, so a context that is not an Activity throws here.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int screenHeight = display.getHeight();
		ViewGroup parent = (ViewGroup) (((Activity) context).findViewById(android.R.id.content));
		// The first child of the content frame serves only as the anchor that supplies the window
		// token.
		View root = parent.getChildAt(0);
		// With no gravity, y is measured from the top. For example, a 1920 px screen with a 180 px
		// bar gives y = 1740.
		this.showAtLocation(root, Gravity.NO_GRAVITY, 0, screenHeight - barHeight);
	}

}
