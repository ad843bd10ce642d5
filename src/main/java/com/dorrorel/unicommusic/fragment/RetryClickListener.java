/*
 * Restarts loading after an error by showing the indicator, hiding the error view and calling
 * loadData again, so HomeDataCallback handles the new response.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	RetryClickListener(ExpandableHomeFragment expandableHomeFragment) {
		this.fragment = expandableHomeFragment;
	}

	final ExpandableHomeFragment	fragment;
	@Override
	public void onClick(View v) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.loadingStub.setVisibility(View.GONE);
		fragment.loadData();
	}
}
