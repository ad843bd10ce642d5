/*
 * Closes GeDan_Activity by calling finish when its view is clicked. It keeps no state besides the
 * activity.
 */
package com.dorrorel.unicommusic;

import android.view.View;

/** 关闭页面 */
final class GeDanCloseListener implements View.OnClickListener {
	final GeDan_Activity activity;

	GeDanCloseListener(GeDan_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
