/*
 * Back button handler that closes SheZhi_Activity by finishing it.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class SheZhiBackClickListener implements View.OnClickListener {

	final SheZhi_Activity activity;

	SheZhiBackClickListener(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
