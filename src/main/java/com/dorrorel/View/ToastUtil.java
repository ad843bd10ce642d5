/*
 * Inflates toast_view, puts the text into its AlmasTextView and shows a Toast carrying that custom
 * view. The two-argument show uses the short duration.
 */
package com.dorrorel.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.unicommusic.R;

/**
 * Toasts whose text shows in the Uyghur font (layout toast_view with an AlmasTextView).
 */
public final class ToastUtil {

	public static void show(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * Toast.LENGTH_LONG (1) shows the long toast; any other value (callers pass -1) the short one.
	 */
	public static void show(Context context, String text, int duration) {
		// Inflated with no parent, since the Toast hosts the view in its own window.
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		AlmasTextView textView = (AlmasTextView) view.findViewById(R.id.tvToust);
		textView.setText(text);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}
}
