/*
 * Opens MusicListDetailActivity for a tapped row of the WoDeShouCang_Activity list. It looks up
 * the Album at that position and passes its album id as "keyalbumid".
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.item.Album;

final class WoDeShouCangItemClickListener implements AdapterView.OnItemClickListener {

	final WoDeShouCang_Activity activity;

	WoDeShouCangItemClickListener(WoDeShouCang_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A click that comes before the adapter is set, or on a position whose album is null, is
		// ignored.
		if (activity.adapter != null) {
			Album item = activity.adapter.getAlbumAt(position);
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
