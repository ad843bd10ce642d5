/*
 * When a song row is clicked, replaces the shared MusicService playlist with the activity's songs
 * and starts playback at the clicked position. The player is stopped before playback restarts. The
 * row position is used directly as the playlist index, so the rows must follow the order of
 * activity.songs. Any exception, including one from a missing service, is only printed.
 */
package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.musicplay.MusicService;

/** 每条歌曲列表的点击事件 */
final class GeDanItemClickListener implements AdapterView.OnItemClickListener {
	final GeDanXiangXi_Activity activity;

	GeDanItemClickListener(GeDanXiangXi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			MusicService musicSrv = UnicomeApplication.getInstance()
					.getMusicService();
			musicSrv.setPlaylist(activity.songs);
			musicSrv.stopPlayer();
			musicSrv.startPlayback(null, musicSrv.getPlaylistCopy(), position,
					false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
