/*
 * Click listener for YiJianFanKui_Activity. It reads the activity's keyboard field on each click,
 * so a keyboard created after the listener still works.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class EditTextClickListener implements View.OnClickListener {
	final YiJianFanKui_Activity activity;

	EditTextClickListener(YiJianFanKui_Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only opens the keyboard helper when it exists and is hidden. It never closes it.
	 */
	public final void onClick(View v) {
		if ((this.activity.keyboard != null)
				&& (!this.activity.keyboard.isKeyboardShowing()))
			this.activity.keyboard.showKeyboard();
	}
}
