/*
 * Plays the tapped entry of the current playlist. It restarts playback on the music service with
 * that service's current album, playlist and preview-only flag, and only the position changes, to
 * the clicked index.
 */
package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

final class ShowPlayListItemClickListener implements AdapterView.OnItemClickListener {

	final ShowPlayListActivity activity;

	ShowPlayListItemClickListener(ShowPlayListActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any exception from these service calls is caught and ignored, so the click then has no
		// effect.
		try {
			UnicomeApplication.getInstance().getMusicService()
					.startPlayback(UnicomeApplication.getInstance().getMusicService().getAlbum(),
							UnicomeApplication.getInstance().getMusicService().getPlaylist(),
							position,
							UnicomeApplication.getInstance().getMusicService().isPreviewOnly());
		} catch (Exception ex) {

		}
	}
}
