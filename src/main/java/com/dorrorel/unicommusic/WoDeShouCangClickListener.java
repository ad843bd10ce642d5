/*
 * Click handler that takes no action for any clicked view, the title buttons included.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class WoDeShouCangClickListener implements View.OnClickListener {

	final WoDeShouCang_Activity activity;

	WoDeShouCangClickListener(WoDeShouCang_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		if (R.id.leftTitleButon != v.getId()
				&& R.id.rightTitleButon != v.getId()) {
			v.getId();
		}
	}
}
