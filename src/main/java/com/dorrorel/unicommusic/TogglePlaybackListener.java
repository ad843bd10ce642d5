package com.dorrorel.unicommusic;

import android.view.View;

final class TogglePlaybackListener implements View.OnClickListener {
	final YiJianFanKui_Activity activity;

	TogglePlaybackListener(YiJianFanKui_Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only opens the keyboard helper when it exists and is hidden. It never closes it.
	 */
	public final void onClick(View v) {
		if ((this.activity.keyboardHelper != null)
				&& (!this.activity.keyboardHelper.isShowing()))
			this.activity.keyboardHelper.show();
	}
}
