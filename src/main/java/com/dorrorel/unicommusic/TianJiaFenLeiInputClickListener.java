/*
 * Opens TianJiaFenLei_Activity's keyboard on a tap, skipping the call when the keyboard field is
 * null or the keyboard is already showing.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class TianJiaFenLeiInputClickListener implements View.OnClickListener {

	final TianJiaFenLei_Activity activity;

	TianJiaFenLeiInputClickListener(TianJiaFenLei_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		if (activity.keyboard != null) {
			if (!activity.keyboard.isKeyboardShowing()) {
				activity.keyboard.showKeyboard();
			}
		}
	}
}
