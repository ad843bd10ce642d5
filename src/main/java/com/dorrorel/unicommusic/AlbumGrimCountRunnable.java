/*
 * Moves the activity to the next page and then calls loadAlbums(2), so the load sees the new page.
 * For example, page 1 becomes 2 before the load starts.
 */
package com.dorrorel.unicommusic;

final class AlbumGrimCountRunnable implements Runnable {
    final AlbumGrimActivity activity;

    AlbumGrimCountRunnable(AlbumGrimActivity albumGrimActivity) {
        activity = albumGrimActivity;
    }

    public final void run() {
        activity.page = 1 + activity.page;
        activity.loadAlbums(2);
    }
}
