package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

final class ShowPlayListItemClickListener implements AdapterView.OnItemClickListener {

	final ShowPlayListActivity activity;

	ShowPlayListItemClickListener(ShowPlayListActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		try {
			UnicomeApplication.getInstance().getMusicService()
					.startPlayback(UnicomeApplication.getInstance().getMusicService().getAlbum(),
							UnicomeApplication.getInstance().getMusicService().getPlaylist(),
							arg2,
							UnicomeApplication.getInstance().getMusicService().isPreviewOnly());
		} catch (Exception ex) {

		}
	}
}
