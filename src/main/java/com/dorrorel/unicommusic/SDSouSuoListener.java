/*
 * Confirm-dialog listener for SDSouSuo_Activity whose confirm and cancel handlers are both empty,
 * so neither choice changes the activity.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class SDSouSuoListener implements ConfirmDialogListener {

	final SDSouSuo_Activity activity;

	SDSouSuoListener(SDSouSuo_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
	}

	@Override
	public final void onCancel() {
	}
}
