/*
 * Finishes GeRenZiLiao_Activity when its view is clicked, without calling setResult.
 */
package com.dorrorel.unicommusic;

import android.view.View;

/** 关闭当前界面 */
final class PersonalInfoCloseListener implements View.OnClickListener {
	final GeRenZiLiao_Activity activity;

	PersonalInfoCloseListener(GeRenZiLiao_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
