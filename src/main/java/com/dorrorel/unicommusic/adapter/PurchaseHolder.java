/*
 * Holds the cover, title and subtitle views of one purchase row, plus the adapter that created it.
 */
package com.dorrorel.unicommusic.adapter;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

/**
 * Row view cache.
 */
final class PurchaseHolder {
	ImageView coverView;
	AlmasTextView titleView;
	AlmasTextView subtitleView;
	final PurchaseAdapter owner;

	PurchaseHolder(PurchaseAdapter purchaseAdapter) {
		owner = purchaseAdapter;
	}
}
