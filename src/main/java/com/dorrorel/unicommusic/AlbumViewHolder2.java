package com.dorrorel.unicommusic;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class AlbumViewHolder2 {
	final AlbumGridAdapter adapter;
	ImageView icon;
	AlmasTextView viewCount;
	AlmasTextView albumName;
	AlmasTextView singerName;

	AlbumViewHolder2(AlbumGridAdapter adapter) {
		this.adapter = adapter;
	}
}
