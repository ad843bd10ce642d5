/*
 * Opens whatever a tapped banner image points to. The view's tag holds an index into the
 * fragment's banner albums, and that album's work type picks either a web page activity or the
 * album detail activity.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Intent;
import android.view.View;

import com.dorrorel.activity.WebViewActivity;
import com.dorrorel.unicommusic.MusicListDetailActivity;
import com.dorrorel.unicommusic.item.Album;

final class AlbumClickListener implements View.OnClickListener {
	AlbumClickListener(ExpandableHomeFragment expandableHomeFragment) {
		this.fragment = expandableHomeFragment;
	}

	final ExpandableHomeFragment	fragment;

	@Override
	public void onClick(View v) {
		// -1 means no usable index. A missing tag or a non-numeric tag throws inside the try and
		// leaves it at -1, so the click does nothing.
		int index = -1;
		try {
			index = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {
		}
		if (index != -1) {
			Album album = fragment.bannerAlbums.get(index);
			if (album != null) {
				String type = album.getWork_type();
				// A work type other than "browser" or "player" falls through without any action.
				if ("browser".contentEquals(type)) {
					Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
					intent.putExtra("url", album.getWork_url());
					intent.putExtra("name", album.getAlbum_name());
					fragment.startActivity(intent);
				} else if ("player".contentEquals(type)) {
					Intent intent = new Intent(fragment.getActivity(), MusicListDetailActivity.class);
					intent.putExtra("keyalbumid", album.getAlbum_id());
					fragment.startActivity(intent);
				}
			}
		}
	}
}
