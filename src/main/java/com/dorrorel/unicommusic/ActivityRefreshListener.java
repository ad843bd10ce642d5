/*
 * Bridges the pull-to-refresh view's footer event to WoDeZhanHu_Activity, so each footer refresh
 * runs the activity's loadSongs.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.OnFooterRefreshListener;
import com.dorrorel.View.PullToRefreshView;

final class ActivityRefreshListener implements OnFooterRefreshListener {
	final WoDeZhanHu_Activity activity;

	ActivityRefreshListener(WoDeZhanHu_Activity activity) {
		this.activity = activity;
	}

	public final void onFooterRefresh(PullToRefreshView view) {
		this.activity.loadSongs();
	}
}
