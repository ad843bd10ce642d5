/*
 * Pull-up (footer) handler that calls loadPurchases and leaves the footer animation running until
 * WoDeGouMaiRequestCallback ends it.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.OnFooterRefreshListener;
import com.dorrorel.View.PullToRefreshView;

final class WoDeGouMaiRetryListener implements OnFooterRefreshListener {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiRetryListener(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onFooterRefresh(PullToRefreshView view) {
		activity.loadPurchases();
	}
}
