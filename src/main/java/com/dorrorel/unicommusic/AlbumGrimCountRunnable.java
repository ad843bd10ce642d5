package com.dorrorel.unicommusic;

final class AlbumGrimCountRunnable implements Runnable {
    final AlbumGrimActivity activity;

    AlbumGrimCountRunnable(AlbumGrimActivity albumgrimactivity) {
        activity = albumgrimactivity;
    }

    /**
     * page is incremented before loadAlbums(2), so the call fetches the following page.
     */
    public final void run() {
        activity.page = 1 + activity.page;
        activity.loadAlbums(2);
    }
}
