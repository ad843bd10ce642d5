package com.dorrorel.unicommusic.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Row view cache. The byte argument is unused and only reaches the private constructor.
 */
final class SingerSongHolder {
	TextView songNameView;
	TextView singerView;
	View playingIndicator;
	final SingerSongAdapter owner;

	private SingerSongHolder(SingerSongAdapter singerSongAdapter) {
		owner = singerSongAdapter;
	}

	SingerSongHolder(SingerSongAdapter singerSongAdapter, byte marker) {
		this(singerSongAdapter);
	}
}
