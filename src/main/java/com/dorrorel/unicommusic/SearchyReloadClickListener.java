/*
 * Reload button handler that starts the search over from page 1, resetting the page counter before
 * requesting.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class SearchyReloadClickListener implements View.OnClickListener {

	final SearchyActivity activity;

	SearchyReloadClickListener(SearchyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.page = 1;
		activity.requestSearch();
	}
}
