/*
 * The four view fields are package-private and start null until whoever builds the cell assigns
 * them; only the adapter reference is fixed at construction.
 */
package com.dorrorel.unicommusic.fragment;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

/**
 * Caches one grid cell's child views, stored as the cell's tag, so reuse skips findViewById.
 */
final class AlbumGridViewHolder {
    ImageView coverView;
    AlmasTextView albumNameView;
    AlmasTextView singerView;
    AlmasTextView viewCountView;

    final AlbumGridAdapter adapter;

    AlbumGridViewHolder(AlbumGridAdapter adapter) {
        this.adapter=adapter;
    }
}
