/*
 * Holds the cover, title and subtitle views of one song list row, plus the adapter that built it.
 */
package com.dorrorel.unicommusic.adapter;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class SongListHolder {
	ImageView coverView;
	AlmasTextView titleView;
	AlmasTextView subtitleView;
	final SongListAdapter owner;
	/**
	 * Row view cache.
	 */
	SongListHolder(SongListAdapter songListAdapter) {
		owner = songListAdapter;
	}
}
