/*
 * Row click dispatcher by position. Row 0 runs the activity's update check, and rows 1 and 2 open
 * YiJianFanKui_Activity and GuanYu_Activity. Rows 3 and 4 open WebViewActivity with a page address
 * in the "url" extra and a title in the "name" extra, and other positions are ignored.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;

import com.dorrorel.activity.WebViewActivity;

final class SheZhiSettingsListener implements br.com.dina.ui.widget.RowClickListener {

	final SheZhi_Activity activity;

	SheZhiSettingsListener(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRowClick(int position) {
		if (position == 0) {
			activity.checkUpdate();
		} else if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, YiJianFanKui_Activity.class);
			activity.startActivity(intent);
		} else if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(activity, GuanYu_Activity.class);
			activity.startActivity(intent);
		} else if (position == 3) {
			Intent intent = new Intent();
			intent.setClass(activity, WebViewActivity.class);
			// The unicom.helpUrl system property overrides the help page address; when it is
			// unset, the built-in default is passed instead.
			intent.putExtra("url",
					System.getProperty("unicom.helpUrl", "http://203.0.113.10:8088/api/help/help.html"));
			intent.putExtra("name", "\u064a\u0627\u0631\u062f\u06d5\u0645");
			activity.startActivity(intent);
		} else if (position == 4) {
			Intent intent = new Intent();
			intent.setClass(activity, WebViewActivity.class);
			intent.putExtra("url", "http://apps.example/?laizi=fromapp");
			intent.putExtra("name", "تەۋسىيە ئەپلەر");
			activity.startActivity(intent);
		}
	}
}
