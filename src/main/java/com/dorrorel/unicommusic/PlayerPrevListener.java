/*
 * Mirrors PlayerNextListener with the opposite argument, so both buttons reach the same skipTrack
 * on the application-wide service and differ only in the flag passed.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class PlayerPrevListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerPrevListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    /**
     * Calls skipTrack(true) on the shared service. Any exception is ignored.
     */
    public final void onClick(View view) {
        try {
            UnicomeApplication.getInstance().getMusicService().skipTrack(true);
        } catch (Exception exception) {
        }
    }
}
