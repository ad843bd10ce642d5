/*
 * Toggles playback on the application's MusicService. When the service reports ready, a click
 * pauses a playing track or plays one that is not playing. When it is not ready, the click does
 * nothing. Any exception, including one from a missing service, is swallowed.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.musicplay.MusicService;

final class PlayerPlayPauseListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerPlayPauseListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    public final void onClick(View view) {
        try {
            MusicService musicService = UnicomeApplication.getInstance().getMusicService();
            if (musicService.isReady())
                if (musicService.isPlaying())
                    musicService.pause();
                else
                    musicService.play();
        } catch (Exception exception) {
        }
    }
}
