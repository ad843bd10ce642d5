/*
 * Ends a header pull-to-refresh at once with onHeaderRefreshComplete and loads nothing, so pulling
 * down only shows and then hides the indicator.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.OnRefreshListener;
import com.dorrorel.View.PullToRefreshView;

final class PullRefreshListener implements OnRefreshListener {
	final WoDeZhanHu_Activity activity;

	PullRefreshListener(WoDeZhanHu_Activity activity) {
		this.activity = activity;
	}

	public final void onRefresh(PullToRefreshView view) {
		view.onHeaderRefreshComplete();
	}
}
