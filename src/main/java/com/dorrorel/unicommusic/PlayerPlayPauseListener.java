package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.musicplay.MusicService;

final class PlayerPlayPauseListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerPlayPauseListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    /**
     * Toggles between play and pause on the shared service. Nothing happens until isReady is true,
     * and exceptions are dropped.
     */
    public final void onClick(View view) {
        try {
            MusicService musicservice = UnicomeApplication.getInstance().getMusicService();
            if (musicservice.isReady())
                if (musicservice.isPlaying())
                    musicservice.pause();
                else
                    musicservice.play();
        } catch (Exception exception) {
        }
    }
}
