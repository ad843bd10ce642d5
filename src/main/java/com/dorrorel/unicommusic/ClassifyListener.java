package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnPopupActionListener;

final class ClassifyListener implements OnPopupActionListener {
	final classifyActivity activity;

	ClassifyListener(classifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		activity.exitApp();
	}
}
