/*
 * Backs a category's song list, inflating one row per Song that shows the song name, the album
 * name and a menu icon. Rows are recycled through a CategorySongHolder stored as the view tag. All
 * rows share one SongMenuClickListener. It reads the row position from the icon's tag. It then
 * uses this adapter's songs, activity, sourceType and categoryId to save or delete the chosen
 * song.
 */
package com.dorrorel.unicommusic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Song;

import java.util.ArrayList;
import java.util.List;

public final class CategorySongAdapter extends BaseAdapter {
	Activity activity;
	LayoutInflater inflater;
	/**
	 * One listener serves every row; it is built with this adapter so it can look a song up by
	 * position when an icon is tapped.
	 */
	SongMenuClickListener menuListener = new SongMenuClickListener(
			this);
	List<Song> songs;
	String categoryId;
	/**
	 * Defaults to 1. With 1, a delete from the menu removes the song everywhere; with any other
	 * value, it only unlinks the song from categoryId.
	 */
	int sourceType = 1;

	public CategorySongAdapter(Activity activity, List<Song> songs,
			int sourceType) {
		super();
		this.activity = activity;
		this.songs = songs;
		inflater = LayoutInflater.from(activity);
		this.sourceType = sourceType;
	}

	/**
	 * Must be set before a delete when sourceType is not 1, because that delete filters both its
	 * count update and its link removal on this id.
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setSongs(ArrayList<Song> songs) {
		this.songs = songs;
	}

	@Override
	public int getCount() {
		return songs == null ? 0 : songs.size();
	}

	@Override
	public Object getItem(int position) {
		// An index past the end returns null rather than throwing.
		if (songs == null || position >= songs.size())
			return null;
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategorySongHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.categorysong_item_layout,
					null);
			holder = new CategorySongHolder();

			holder.titleView = (AlmasTextView) convertView
					.findViewById(R.id.tv_song_title);
			holder.subtitleView = (AlmasTextView) convertView
					.findViewById(R.id.tv_album_name);
			holder.menuIcon = (ImageView) convertView
					.findViewById(R.id.iv_menu);
			convertView.setTag(holder);
		} else {
			holder = (CategorySongHolder) convertView.getTag();
		}
		Song song = songs.get(position);
		if (song != null) {
			// The position tag is how the shared menu listener finds the tapped song; it is
			// rewritten on every bind because a recycled row may now stand for another position.
			holder.menuIcon.setTag(position);
			holder.menuIcon.setOnClickListener(menuListener);
			// A null name or album shows a fixed fallback text instead.
			holder.titleView.setText(song.getSong_name() == null ? "نامەلۇم"
					: song.getSong_name());
			holder.subtitleView.setText(song.getAlbum_name() == null ? "نامەلۇم"
					: song.getAlbum_name());
		}
		return convertView;
	}
}
