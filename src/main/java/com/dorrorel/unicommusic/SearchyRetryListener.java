/*
 * Pull-up (footer) handler that first ends the footer animation. It then requests a search again
 * with the activity's current page value, which this listener does not change.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.OnFooterRefreshListener;
import com.dorrorel.View.PullToRefreshView;

final class SearchyRetryListener implements OnFooterRefreshListener {

	final SearchyActivity activity;

	SearchyRetryListener(SearchyActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onFooterRefresh(PullToRefreshView view) {
		view.onFooterRefreshComplete();
		activity.requestSearch();
	}
}
