/*
 * Confirm-dialog listener that, on confirm, calls cancel(true) on the activity's request handler.
 * The null check skips the case where no handler is set, and cancel does nothing.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class SheZhiCancelListener implements ConfirmDialogListener {

	final SheZhi_Activity activity;

	SheZhiCancelListener(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		if (activity.requestHandler != null) {
			activity.requestHandler.cancel(true);
		}
	}

	@Override
	public final void onCancel() {
	}
}
