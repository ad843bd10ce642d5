/*
 * Runs a refresh: it returns to page 1, then requests with mode 1 so that the list is cleared
 * first.
 */
package com.dorrorel.unicommusic.fragment;

final class SongRefreshRunnable implements Runnable {
    final SongListFragment fragment;

    SongRefreshRunnable(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageIndex = 1;
        fragment.loadSongs(1);
    }
}
