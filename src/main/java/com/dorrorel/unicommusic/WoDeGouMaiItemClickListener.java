/*
 * Opens MusicListDetailActivity for a tapped purchase row. It passes that entry's getS_album_id
 * value as "keyalbumid", the same key the search and WoDeShouCang lists use.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.item.WodeGoumaiData;

final class WoDeGouMaiItemClickListener implements AdapterView.OnItemClickListener {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiItemClickListener(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A click that comes before the adapter is set, or on a position with no entry, is
		// ignored.
		if (activity.orderAdapter != null) {
			WodeGoumaiData.Goumai item = activity.orderAdapter.getGoumai(position);
			if (item != null) {
				Intent intent = new Intent();
				intent.setClass(activity, MusicListDetailActivity.class);
				intent.putExtra("keyalbumid",
						item.getS_album_id());
				activity.startActivity(intent);
			}
		}
	}
}
