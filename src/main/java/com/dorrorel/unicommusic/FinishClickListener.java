/*
 * Closes WoDeZhanHu_Activity by calling finish on it when the attached view is clicked.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final WoDeZhanHu_Activity activity;

	FinishClickListener(WoDeZhanHu_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
