package com.dorrorel.unicommusic;

import com.dorrorel.View.OnFooterRefreshListener;

final class SearchyRetryListener implements OnFooterRefreshListener {

	final SearchyActivity activity;

	SearchyRetryListener(SearchyActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onRetry() {
		activity.requestSearch();
	}
}
