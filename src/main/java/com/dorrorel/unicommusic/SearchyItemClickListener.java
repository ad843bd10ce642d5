/*
 * Opens the album detail screen for a tapped search result. It looks up the Song at the clicked
 * position in the activity's song adapter and passes that song's album id to
 * MusicListDetailActivity under the key "keyalbumid".
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.item.Song;

final class SearchyItemClickListener implements AdapterView.OnItemClickListener {

	final SearchyActivity activity;

	SearchyItemClickListener(SearchyActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A click that comes before the adapter exists, or on a position with no song, is ignored.
		if (activity.songAdapter != null) {
			Song item = activity.songAdapter.getSong(position);
			if (item != null) {
				Intent intent = new Intent();
				intent.setClass(activity, MusicListDetailActivity.class);
				intent.putExtra("keyalbumid",
						item.getAlbum_id());
				activity.startActivity(intent);
			}
		}
	}
}
