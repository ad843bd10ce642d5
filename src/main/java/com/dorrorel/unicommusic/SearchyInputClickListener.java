/*
 * Opens SearchyActivity's keyboard on a tap. Nothing happens while the activity's keyboard field
 * is null, and a tap while the keyboard is showing does not call showKeyboard again.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class SearchyInputClickListener implements View.OnClickListener {

	final SearchyActivity activity;

	SearchyInputClickListener(SearchyActivity activity) {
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
