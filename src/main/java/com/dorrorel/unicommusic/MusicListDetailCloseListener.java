package com.dorrorel.unicommusic;

import android.view.View;

final class MusicListDetailCloseListener implements View.OnClickListener {
    final MusicListDetailActivity activity;
    private final boolean refreshOnClick;

    MusicListDetailCloseListener(MusicListDetailActivity musicListDetailActivity, boolean isError) {
        activity = musicListDetailActivity;
        refreshOnClick = isError;
    }

    /**
     * With isError set, the click reloads the songs in place. Otherwise it closes the screen.
     */
    public final void onClick(View view) {
        if (refreshOnClick)
            activity.loadSongs();
        else
            activity.finish();
    }
}
