package com.dorrorel.unicommusic;

import android.view.View;

final class MusicListDetailCloseListener implements View.OnClickListener {
    final MusicListDetailActivity activity;
    private final boolean refreshOnClick;

    MusicListDetailCloseListener(MusicListDetailActivity musiclistdetailactivity, boolean flag) {
        activity = musiclistdetailactivity;
        refreshOnClick = flag;
    }

    /**
     * With the flag set, the click reloads the songs in place. Otherwise it closes the screen.
     */
    public final void onClick(View view) {
        if (refreshOnClick)
            activity.loadSongs();
        else
            activity.finish();
    }
}
