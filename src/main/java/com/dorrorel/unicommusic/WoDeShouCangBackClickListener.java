/*
 * Back button handler that finishes WoDeShouCang_Activity, returning to the screen beneath it.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class WoDeShouCangBackClickListener implements View.OnClickListener {

	final WoDeShouCang_Activity activity;

	WoDeShouCangBackClickListener(WoDeShouCang_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
