/*
 * Runs a load more: it moves to the next page, then requests it with mode 2 so that the callback
 * appends the items.
 */
package com.dorrorel.unicommusic.fragment;

final class AlbumLoadMoreRunnable implements Runnable {
    final AlbumListFragment fragment;
    AlbumLoadMoreRunnable(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageIndex++;
        this.fragment.loadAlbums(2);
    }
}
