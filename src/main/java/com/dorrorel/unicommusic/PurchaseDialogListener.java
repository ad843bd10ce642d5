/*
 * Purchase dialog actions for one song or album. Confirm sends the buy request when the activity
 * has a non-blank userNumber and otherwise runs the login check. Cancel starts playback from
 * position and, unlike the other playback calls in these listeners, passes true as the last
 * argument.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class PurchaseDialogListener implements ConfirmDialogListener {
    final MusicListDetailActivity activity;
    private final int position;
    private final String title;

    PurchaseDialogListener(MusicListDetailActivity _activity, int _position, String _title) {
        this.activity = _activity;
        this.position = _position;
        this.title = _title;
    }

    @Override
    public void onConfirm() {
        // Trimming means a number made only of spaces also counts as not logged in.
        if (activity.userNumber != null
                && activity.userNumber.trim().length() > 0) {
            MusicListDetailActivity.sendBuyRequest(activity, position, title);
        } else {
            MusicListDetailActivity.checkLogin(activity);
        }
    }

    @Override
    public void onCancel() {
        UnicomeApplication.getInstance().getMusicService()
                .startPlayback(activity.album, activity.songs, position, true);
    }
}
