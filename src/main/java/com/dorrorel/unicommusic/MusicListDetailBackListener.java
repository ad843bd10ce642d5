/*
 * Click listener that closes MusicListDetailActivity by calling finish on it, and does nothing
 * else.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class MusicListDetailBackListener implements View.OnClickListener {
    final MusicListDetailActivity activity;

    MusicListDetailBackListener(MusicListDetailActivity musicListDetailActivity) {
        activity = musicListDetailActivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
