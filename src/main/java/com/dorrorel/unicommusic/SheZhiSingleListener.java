/*
 * Row click handler that calls SheZhi_Activity.clearCache whatever row index is clicked.
 */
package com.dorrorel.unicommusic;

final class SheZhiSingleListener implements br.com.dina.ui.widget.RowClickListener {

	final SheZhi_Activity activity;

	SheZhiSingleListener(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRowClick(int position) {
		SheZhi_Activity.clearCache(activity);
	}
}
