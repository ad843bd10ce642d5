/*
 * Confirm-dialog listener that cancels the activity's pending request handler, if one exists, when
 * the user confirms. Choosing cancel does nothing.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class CancelTaskListener implements ConfirmDialogListener {
    final MusicListDetailActivity activity;

    CancelTaskListener(MusicListDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onConfirm() {
        if (activity.requestHandler != null) {
            activity.requestHandler.cancel(true);
        }
    }

    @Override
    public void onCancel() {
    }
}
