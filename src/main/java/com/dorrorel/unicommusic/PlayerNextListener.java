/*
 * Sends a click on the attached view to the music service held by the UnicomeApplication
 * singleton, so the player screen needs no service reference of its own.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class PlayerNextListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerNextListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    /**
     * Calls skipTrack(false) on the shared service. Any exception is ignored.
     */
    public final void onClick(View view) {
        try {
            UnicomeApplication.getInstance().getMusicService().skipTrack(false);
        } catch (Exception exception) {
        }
    }
}
