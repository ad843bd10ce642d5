/*
 * Holds the name, singer and playing-indicator views of one singer song row, plus its adapter.
 */
package com.dorrorel.unicommusic.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Row view cache.
 */
final class SingerSongHolder {
	TextView songNameView;
	TextView singerView;
	View playingIndicator;
	final SingerSongAdapter owner;

	SingerSongHolder(SingerSongAdapter singerSongAdapter) {
		owner = singerSongAdapter;
	}
}
