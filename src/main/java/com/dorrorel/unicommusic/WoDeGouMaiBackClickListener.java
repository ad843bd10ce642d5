/*
 * Back button handler that finishes WoDeGouMai_Activity, returning to the screen beneath it.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class WoDeGouMaiBackClickListener implements View.OnClickListener {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiBackClickListener(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
