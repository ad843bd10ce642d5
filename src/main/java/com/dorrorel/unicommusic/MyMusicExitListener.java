/*
 * Popup action for MyMusicActivity. Unlike the other exit listeners, it calls sendExitBroadcast
 * instead of exitApp.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnPopupActionListener;

final class MyMusicExitListener implements OnPopupActionListener {
    final MyMusicActivity activity;

    MyMusicExitListener(MyMusicActivity myMusicActivity) {
        activity = myMusicActivity;
    }

    /**
     * The popup action only sends the activity's exit broadcast.
     */
    public final void onAction() {
        activity.sendExitBroadcast();
    }
}
