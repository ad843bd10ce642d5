package com.dorrorel.unicommusic;

import android.view.View;

final class SearchyPlayClickListener implements View.OnClickListener {

	final SearchyActivity activity;

	SearchyPlayClickListener(SearchyActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View arg0) {
		if (activity.keyboard != null) {
			if (!activity.keyboard.isKeyboardShowing()) {
				activity.keyboard.showKeyboard();
			}
		}
	}
}
