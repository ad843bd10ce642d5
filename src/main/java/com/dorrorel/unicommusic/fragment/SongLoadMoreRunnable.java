/*
 * Runs a load more: it moves to the next page, then requests it with mode 2 so that the songs are
 * appended.
 */
package com.dorrorel.unicommusic.fragment;

final class SongLoadMoreRunnable implements Runnable {
    final SongListFragment fragment;

    SongLoadMoreRunnable(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageIndex++;
        this.fragment.loadSongs(2);
    }
}
