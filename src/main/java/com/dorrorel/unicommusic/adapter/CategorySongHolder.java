/*
 * Caches the three views of one inflated category song row.
 */
package com.dorrorel.unicommusic.adapter;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class CategorySongHolder {
	ImageView menuIcon;
	AlmasTextView titleView;
	AlmasTextView subtitleView;
}
