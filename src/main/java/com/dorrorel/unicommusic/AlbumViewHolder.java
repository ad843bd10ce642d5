/*
 * Caches a row's two text views and its cover image, so AlbumAdapter.getView skips findViewById on
 * reused rows.
 */
package com.dorrorel.unicommusic;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class AlbumViewHolder {
	AlmasTextView title;
	AlmasTextView subtitle;
	ImageView cover;
	final AlbumAdapter adapter;

	AlbumViewHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
}
