package com.dorrorel.unicommusic.adapter;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class SongListHolder {
	ImageView coverView;
	AlmasTextView titleView;
	AlmasTextView subtitleView;
	final SongListAdapter owner;
	/**
	 * Row view cache. The byte argument is unused and only reaches the private constructor.
	 */
	private SongListHolder(SongListAdapter songListAdapter) {
		owner = songListAdapter;
	}

	SongListHolder(SongListAdapter songListAdapter, byte marker) {
		this(songListAdapter);
	}
}
