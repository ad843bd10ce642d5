/*
 * One click handler for two buttons: with reload set it requests the list again through
 * requestList(0), otherwise it finishes the activity.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class BackOrReloadClickListener implements View.OnClickListener {
	final WoDeShouCang_Activity activity;
	private final boolean reload;

	BackOrReloadClickListener(WoDeShouCang_Activity activity, boolean reload) {
		this.activity = activity;
		this.reload = reload;
	}

	public final void onClick(View v) {
		if (this.reload)
			this.activity.requestList(0);
		else
			this.activity.finish();
	}
}
