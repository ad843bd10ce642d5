/*
 * Binds the fragment's song list to list rows, where each row shows the song name, the album name
 * and a cover image loaded by the fragment's image loader. No data is copied: every call reads
 * fragment.songs, so the fragment must call notifyDataSetChanged after it changes that list.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Song;

public final class SongListAdapter extends BaseAdapter {

	final SongListFragment fragment;
	public SongListAdapter(SongListFragment fragment) { 
		super();
		this.fragment = fragment; 
	}
	@Override
	public int getCount() {
		// Returns 0 while the list is null, before onCreate has created it.
		return fragment.songs != null ? fragment.songs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return fragment.songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SongViewHolder holder;
		// A recycled row keeps its SongViewHolder in its tag, so the three findViewById lookups
		// happen once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.item_song, null);
			holder = new SongViewHolder(this);
			holder.songNameView = (TextView) convertView
					.findViewById(R.id.song_name);
			holder.albumNameView = (TextView) convertView
					.findViewById(R.id.album_name);
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.cover_view);

			convertView.setTag(holder);
		} else {
			holder = (SongViewHolder) convertView.getTag();
		}
		// Every field is set again on each bind, so a recycled row shows no text from its previous
		// song.
		holder.songNameView.setText(fragment.songs.get(position).getSong_name());
		holder.albumNameView.setText(fragment.songs.get(position)
				.getAlbum_name());
		fragment.imageLoader.displayImage(fragment.songs.get(position)
				.getIcon_url(), holder.coverView, fragment.displayOptions, fragment.imageListener);
		return convertView;
	}

}
