package com.dorrorel.unicommusic;

import android.view.View;

final class PlayerShuffleOffListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerShuffleOffListener(PlayerActivity playeractivity) {
        activity = playeractivity;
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
