/*
 * Click listener for DengLu_Activity that finishes the activity, whichever view was clicked.
 */
package com.dorrorel.unicommusic;

import android.view.View;

/** 关闭当前界面 */
final class DengLuBackClickListener implements View.OnClickListener {
	final DengLu_Activity activity;

	DengLuBackClickListener(DengLu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
