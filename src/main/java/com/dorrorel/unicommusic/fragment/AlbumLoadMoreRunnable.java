package com.dorrorel.unicommusic.fragment;

final class AlbumLoadMoreRunnable implements Runnable {
    final AlbumListFragment fragment;
    AlbumLoadMoreRunnable(AlbumListFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void run() {
        // Incremented before the request, so the first load-more asks for page 2.
        fragment.pageIndex++;
        this.fragment.loadAlbums(2);
    }
}
