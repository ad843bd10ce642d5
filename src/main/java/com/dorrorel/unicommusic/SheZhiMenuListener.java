/*
 * Row click dispatcher for the menu table. Row 0 opens the logout dialog, row 1 starts
 * MiMa_Activity, row 2 calls SheZhi_Activity.clearCache, and any other position does nothing.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;

final class SheZhiMenuListener implements br.com.dina.ui.widget.RowClickListener {

	final SheZhi_Activity activity;

	SheZhiMenuListener(SheZhi_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onRowClick(int position) {
		switch (position) {
			case 0:
				SheZhi_Activity.showLogoutDialog(activity);
				break;
			case 1:
				Intent intent = new Intent(activity, MiMa_Activity.class);
				activity.startActivity(intent);
				break;
			case 2:
				SheZhi_Activity.clearCache(activity);
				break;
			default:
				break;
		}
	}
}
