package com.dorrorel.unicommusic;

import android.view.View;

final class WoDeShouCangClickListener implements View.OnClickListener {

	final WoDeShouCang_Activity activity;

	WoDeShouCangClickListener(WoDeShouCang_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View arg0) {
		if (2131100006 != arg0.getId()
				&& 2131100007 != arg0.getId()) {
			arg0.getId();
		}
	}
}
