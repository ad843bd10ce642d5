/*
 * Click handler that finishes GeDanXiangXi_Activity. It holds only the activity reference passed
 * in at construction.
 */
package com.dorrorel.unicommusic;

import android.view.View;

/** 关闭当前列表界面 */
final class GeDanDetailCloseListener implements View.OnClickListener {
	final GeDanXiangXi_Activity activity;

	GeDanDetailCloseListener(GeDanXiangXi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
