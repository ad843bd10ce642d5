/*
 * Holds the name, language, duration and purchase-kind views of one song detail row, with its
 * adapter.
 */
package com.dorrorel.unicommusic.adapter;

import com.dorrorel.View.AlmasTextView;

/**
 * Row view cache.
 */
final class SongDetailHolder {
	final SongDetailAdapter owner;
	AlmasTextView nameView;
	AlmasTextView languageView;
	AlmasTextView durationView;
	AlmasTextView purchaseKindView;
	SongDetailHolder(SongDetailAdapter songDetailAdapter) {
		owner = songDetailAdapter;
	}
}
