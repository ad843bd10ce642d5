/*
 * Item-click handler for WoDeZhanHu_Activity's song list. The tapped position is resolved through
 * the activity's adapter to a Song, and that song's album id starts MusicListDetailActivity.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.item.Song;

final class WoDeZhanHuItemClickListener implements AdapterView.OnItemClickListener {
	final WoDeZhanHu_Activity activity;

	WoDeZhanHuItemClickListener(WoDeZhanHu_Activity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Taps before the adapter exists, or on a position with no song, are ignored.
		if (this.activity.adapter == null)
			return;
		Song item = this.activity.adapter.getSong(position);

		if (item == null) {
			return;
		}

		// Opens the album detail for the tapped song's album, passed under "keyalbumid".
		Intent intent = new Intent();
		intent.setClass(this.activity, MusicListDetailActivity.class);
		intent.putExtra("keyalbumid", item.getAlbum_id());
		// Started with startActivity, so nothing is returned to this screen when the detail
		// closes.
		this.activity.startActivity(intent);
	}
}
