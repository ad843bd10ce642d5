/*
 * Adapts SearchyActivity to OnPopupActionListener: when the popup fires its action, the activity
 * sends its exit broadcast, and nothing else happens here.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnPopupActionListener;

final class SearchyExitListener implements OnPopupActionListener {

	final SearchyActivity activity;

	SearchyExitListener(SearchyActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onAction() {
		activity.sendExitBroadcast();
	}
}
