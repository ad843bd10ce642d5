/*
 * Opens ShowPlayListActivity from PlayerActivity on click. Any exception from starting it is
 * swallowed, and the player screen stays as it is.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

final class PlayerPlaylistClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerPlaylistClickListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    public final void onClick(View view) {
        try {
            Intent intent = new Intent(activity, ShowPlayListActivity.class);
            activity.startActivity(intent);
        } catch (Exception exception) {
        }
    }
}
