/*
 * Closes the feedback screen: a click finishes YiJianFanKui_Activity, and this handler neither
 * saves nor sends anything.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class CloseFeedbackListener implements View.OnClickListener {
	final YiJianFanKui_Activity activity;

	CloseFeedbackListener(YiJianFanKui_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
