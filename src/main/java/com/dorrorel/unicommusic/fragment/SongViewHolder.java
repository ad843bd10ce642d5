/*
 * Holds one song row's cover, song name and album name views. It is stored in the row's tag so
 * that recycled rows skip findViewById.
 */
package com.dorrorel.unicommusic.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class SongViewHolder {
    ImageView coverView;
    TextView songNameView;
    TextView albumNameView;

    final SongListAdapter adapter;

    SongViewHolder(SongListAdapter songListAdapter) {
        this.adapter = songListAdapter;
    }
}
