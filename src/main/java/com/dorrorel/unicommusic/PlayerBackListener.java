/*
 * Click listener that closes PlayerActivity by calling finish on it, and does nothing else.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class PlayerBackListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerBackListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
