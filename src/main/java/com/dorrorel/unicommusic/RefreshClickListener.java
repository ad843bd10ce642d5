/*
 * Click handler that calls WoDeZhanHu_Activity.loadSongs, the same call the footer refresh
 * listener makes.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final WoDeZhanHu_Activity activity;

	RefreshClickListener(WoDeZhanHu_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.loadSongs();
	}
}
