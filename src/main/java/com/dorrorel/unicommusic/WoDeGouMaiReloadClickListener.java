/*
 * Reload button handler that calls loadPurchases again, leaving pageIndex as it stands.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class WoDeGouMaiReloadClickListener implements View.OnClickListener {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiReloadClickListener(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		activity.loadPurchases();
	}
}
