/*
 * Runs a refresh: it returns to page 1, then requests it with mode 1 so that the callback clears
 * the list first.
 */
package com.dorrorel.unicommusic.fragment;

final class AlbumRefreshRunnable implements Runnable {
    final AlbumListFragment fragment;

    AlbumRefreshRunnable(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageIndex = 1;
        fragment.loadAlbums(1);
    }
}
