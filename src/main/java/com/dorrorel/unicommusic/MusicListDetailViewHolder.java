/*
 * Holds the child views of one list row, so MusicListDetailAdapter can refill a recycled row
 * without looking them up again. Header rows set the cover, album name, singer info, buy and album
 * menu fields. Song rows set the song name, singer name, playing indicator and song menu fields.
 * The fields a row does not use stay null.
 */
package com.dorrorel.unicommusic;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class MusicListDetailViewHolder  {
    final MusicListDetailAdapter adapter;
    ImageView albumMenuButton;
    AlmasTextView singerInfoText;
    ImageView buyButton;
    ImageView playingIndicator;
    ImageView songMenuButton;
    AlmasTextView songNameText;
    AlmasTextView singerNameText;
    AlmasTextView albumNameText;
    ImageView coverImage;

    MusicListDetailViewHolder(MusicListDetailAdapter musicListDetailAdapter) {
        adapter = musicListDetailAdapter;
    }
}
