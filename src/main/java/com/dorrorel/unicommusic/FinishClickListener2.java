package com.dorrorel.unicommusic;

import android.view.View;

/** 关闭当前界面 */
final class FinishClickListener2 implements View.OnClickListener {
	final DengLu_Activity activity;

	FinishClickListener2(DengLu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
