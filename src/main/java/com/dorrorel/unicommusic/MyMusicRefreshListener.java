package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnPopupActionListener;

final class MyMusicRefreshListener implements OnPopupActionListener {
    final MyMusicActivity activity;

    MyMusicRefreshListener(MyMusicActivity mymusicactivity) {
        activity = mymusicactivity;
    }

    /**
     * The popup action only sends the activity's exit broadcast.
     */
    public final void onAction() {
        activity.sendExitBroadcast();
    }
}
