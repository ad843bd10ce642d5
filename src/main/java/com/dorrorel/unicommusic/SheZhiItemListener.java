package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.dialog.ShareDialog;

final class SheZhiItemListener implements br.com.dina.ui.widget.e {

	final SheZhi_Activity activity;

	SheZhiItemListener(SheZhi_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void a(int arg0) {
		switch (arg0) {
			case 0:
				new ShareDialog(activity.context).show();
				break;
			default:
				break;
		}
	}
}
