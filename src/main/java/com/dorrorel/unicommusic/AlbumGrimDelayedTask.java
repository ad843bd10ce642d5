/*
 * Restarts the activity's album list from scratch: the page counter goes back to 1, then page 1 is
 * loaded.
 */
package com.dorrorel.unicommusic;

final class AlbumGrimDelayedTask implements Runnable {

	final AlbumGrimActivity activity;

	AlbumGrimDelayedTask(AlbumGrimActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.page = 1;
		activity.loadAlbums(1);
	}
}
