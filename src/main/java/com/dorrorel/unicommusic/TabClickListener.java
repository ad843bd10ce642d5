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
            case R.id.main_radio_hot:
                activity.selectTab(0);
                break;
            case R.id.main_radio_mv:
                activity.selectTab(1);
                break;
            case R.id.main_radio_music:
                activity.selectTab(2);
                break;
            case R.id.main_radio_local:
                activity.selectTab(3);
                break;
		}
	}
}
