/*
 * Lists a singer's songs with the singer and the song name, and marks the row that the music
 * service reports as current. Rows reuse a SingerSongHolder held in the view tag. On each bind,
 * the adapter asks the application's music service for its current index and list name. A row is
 * marked only when that index equals the row's position and the list name is empty.
 */
package com.dorrorel.unicommusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.item.Song;

import java.util.List;

public final class SingerSongAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	protected List<Song> songs;
	/**
	 * Overwritten on every getView call, so it only ever refers to the row being bound at that
	 * moment.
	 */
	private SingerSongHolder holder;


	public SingerSongAdapter(List<Song> songs, Context context) {
		super();
		this.songs = songs;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return songs != null ? songs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Song at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		if (contentView == null) {
			contentView = this.inflater.inflate(R.layout.singer_song_item_layout, null);
			holder = new SingerSongHolder(this);
			holder.playingIndicator = contentView.findViewById(R.id.indicator);
			holder.singerView = (TextView) contentView.findViewById(R.id.tv_singer);
			holder.songNameView = (TextView) contentView.findViewById(R.id.tv_song_name);
			contentView.setTag(holder);
		} else {
			holder = (SingerSongHolder) contentView.getTag();
		}
		// A null or empty singer shows a fixed fallback text.
		holder.singerView.setText(TextUtils.isEmpty(songs.get(position).getSinger()) ? "نامەلۇم" : songs.get(position).getSinger());
		holder.songNameView.setText(songs.get(position).getSong_name());
		try {

			// The indicator shows only when the service's current index matches this row and its current
			// list name is empty.
			if (UnicomeApplication.getInstance().getMusicService().getCurrentIndex() == position && TextUtils.isEmpty(UnicomeApplication.getInstance().getMusicService().getCurrentListName())) {
				holder.playingIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.playingIndicator.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			// Any exception while querying the service hides the indicator instead of failing the
			// bind.
			holder.playingIndicator.setVisibility(View.INVISIBLE);
		}
		return contentView;
	}
}
