package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnPopupActionListener;

final class SearchyActionListener implements OnPopupActionListener {

	final SearchyActivity activity;

	SearchyActionListener(SearchyActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onAction() {
		activity.sendExitBroadcast();
	}
}
