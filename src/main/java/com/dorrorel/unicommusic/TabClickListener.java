/*
 * Maps tab button clicks to MainActivity.selectTab indices. tab4 maps to index 2 and tab3 to index
 * 3, so the view ids do not follow index order. Other ids are ignored.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final MainActivity activity;
	TabClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.tab1:
                activity.selectTab(0);
                break;
            case R.id.tab2:
                activity.selectTab(1);
                break;
            case R.id.tab4:
                activity.selectTab(2);
                break;
            case R.id.tab3:
                activity.selectTab(3);
                break;
		}
	}
}
