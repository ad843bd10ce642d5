package com.dorrorel.unicommusic.adapter;

import com.dorrorel.View.AlmasTextView;

/**
 * Row view cache. The byte argument is unused and only reaches the private constructor.
 */
final class SongDetailHolder {
	final SongDetailAdapter owner;
	AlmasTextView nameView;
	AlmasTextView languageView;
	AlmasTextView durationView;
	AlmasTextView purchaseKindView;
	private SongDetailHolder(SongDetailAdapter songDetailAdapter) {
		owner = songDetailAdapter;
	}

	SongDetailHolder(SongDetailAdapter songDetailAdapter, byte marker) {
		this(songDetailAdapter);
	}
}
