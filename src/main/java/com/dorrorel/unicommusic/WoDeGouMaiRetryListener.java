package com.dorrorel.unicommusic;

import com.dorrorel.View.OnFooterRefreshListener;

final class WoDeGouMaiRetryListener implements OnFooterRefreshListener {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiRetryListener(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onRetry() {
		activity.loadPurchases();
	}
}
