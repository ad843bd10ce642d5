/*
 * Retries after a page-one error: it shows the loading layout, hides the error screen and loads
 * again with mode 0. The new result then decides what is shown.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

final class SongRetryClickListener implements View.OnClickListener {
    final SongListFragment fragment;

    SongRetryClickListener(SongListFragment songListFragment) {
        this.fragment = songListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.emptyStub.setVisibility(View.GONE);
        fragment.loadSongs(0);

    }
}
