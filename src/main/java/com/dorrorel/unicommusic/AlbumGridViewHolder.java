/*
 * Holds one grid cell's cover image and three text views, along with the AlbumGridAdapter that
 * created it.
 */
package com.dorrorel.unicommusic;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class AlbumGridViewHolder {
	final AlbumGridAdapter adapter;
	ImageView icon;
	AlmasTextView viewCount;
	AlmasTextView albumName;
	AlmasTextView singerName;

	AlbumGridViewHolder(AlbumGridAdapter adapter) {
		this.adapter = adapter;
	}
}
