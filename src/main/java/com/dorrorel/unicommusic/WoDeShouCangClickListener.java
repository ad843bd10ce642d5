package com.dorrorel.unicommusic;

import android.view.View;

final class WoDeShouCangClickListener implements View.OnClickListener {

	final WoDeShouCang_Activity activity;

	WoDeShouCangClickListener(WoDeShouCang_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		if (2131100006 != v.getId()
				&& 2131100007 != v.getId()) {
			v.getId();
		}
	}
}
