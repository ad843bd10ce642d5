/*
 * Pull-down refresh handler that ends the header refresh animation at once without reloading the
 * purchase list.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.OnRefreshListener;
import com.dorrorel.View.PullToRefreshView;

final class WoDeGouMaiRefreshListener implements OnRefreshListener {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiRefreshListener(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onRefresh(PullToRefreshView view) {
		view.onHeaderRefreshComplete();
	}
}
