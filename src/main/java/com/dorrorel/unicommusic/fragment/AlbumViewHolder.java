package com.dorrorel.unicommusic.fragment;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

/**
 * Caches an album row's views so recycled rows skip findViewById.
 */
final class AlbumViewHolder {
	final AlbumAdapter adapter;
	ImageView coverView;
	AlmasTextView nameText;
	AlmasTextView countText;
	AlmasTextView singerText;

	AlbumViewHolder(AlbumAdapter albumAdapter) {
		super();
		adapter = albumAdapter;
	}

}
