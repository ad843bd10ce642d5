/*
 * Back button handler that simply finishes ShowPlayListActivity, returning to the screen beneath
 * it.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class ShowPlayListBackClickListener implements View.OnClickListener {

	final ShowPlayListActivity activity;

	ShowPlayListBackClickListener(ShowPlayListActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
