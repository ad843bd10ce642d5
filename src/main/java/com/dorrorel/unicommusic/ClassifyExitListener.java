/*
 * Popup action for classifyActivity: choosing it calls the activity's exitApp.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnPopupActionListener;

final class ClassifyExitListener implements OnPopupActionListener {
	final classifyActivity activity;

	ClassifyExitListener(classifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		activity.exitApp();
	}
}
