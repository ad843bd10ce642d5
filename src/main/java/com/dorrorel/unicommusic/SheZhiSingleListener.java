package com.dorrorel.unicommusic;

final class SheZhiSingleListener implements br.com.dina.ui.widget.e {

	final SheZhi_Activity activity;

	SheZhiSingleListener(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int arg0) {
		SheZhi_Activity.clearCache(activity);
	}
}
