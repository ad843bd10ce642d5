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
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		if (activity.songAdapter != null) {
			Song item = activity.songAdapter.getSong(arg2);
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
