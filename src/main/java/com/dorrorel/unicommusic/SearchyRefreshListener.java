/*
 * Pull-down refresh handler for the search screen that only ends the header refresh animation at
 * once; it never reloads results.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.OnRefreshListener;
import com.dorrorel.View.PullToRefreshView;

final class SearchyRefreshListener implements OnRefreshListener {

	final SearchyActivity activity;

	SearchyRefreshListener(SearchyActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onRefresh(PullToRefreshView view) {
		view.onHeaderRefreshComplete();
	}
}
