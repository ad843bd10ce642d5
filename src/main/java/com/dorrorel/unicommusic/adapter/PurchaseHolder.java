package com.dorrorel.unicommusic.adapter;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

/**
 * Row view cache. The byte argument is unused and only reaches the private constructor.
 */
final class PurchaseHolder {
	ImageView coverView;
	AlmasTextView titleView;
	AlmasTextView subtitleView;
	final PurchaseAdapter owner;

	private PurchaseHolder(PurchaseAdapter purchaseAdapter) {
		owner = purchaseAdapter;
	}

	PurchaseHolder(PurchaseAdapter purchaseAdapter, byte marker) {
		this(purchaseAdapter);
	}
}
