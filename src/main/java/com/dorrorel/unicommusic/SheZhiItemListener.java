/*
 * Row click handler where only row 0 acts, opening a ShareDialog on the activity's context; every
 * other row is ignored.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.dialog.ShareDialog;

final class SheZhiItemListener implements br.com.dina.ui.widget.RowClickListener {

	final SheZhi_Activity activity;

	SheZhiItemListener(SheZhi_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onRowClick(int position) {
		switch (position) {
			case 0:
				new ShareDialog(activity.context).show();
				break;
			default:
				break;
		}
	}
}
