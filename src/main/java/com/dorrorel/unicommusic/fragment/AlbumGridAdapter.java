/*
 * Binds the fragment's album list to grid cells, where each cell shows the view count, the album
 * name, the first singer's name and a cover image. The adapter holds no data of its own. It reads
 * fragment.albums on every call, so the fragment must call notifyDataSetChanged after it changes
 * that list. Covers load through the fragment's image loader with its display options and
 * listener.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.item.Singer;

import java.util.ArrayList;

public final class AlbumGridAdapter extends BaseAdapter {

	/**
	 * Gives the adapter its album list, its image loader and its options, all read live on each
	 * call.
	 */
	final AlbumListFragment fragment;
	public AlbumGridAdapter(AlbumListFragment fragment) {
	    super();
	    this.fragment = fragment;
	}
	@Override
	public int getCount() {
		// Returns 0 while the list is null, so the grid draws no cells before onCreate has created
		// it.
		return fragment.albums != null ? fragment.albums.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return fragment.albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumGridViewHolder holder;
		// A recycled cell already carries its holder in its tag, so inflation and the findViewById
		// lookups happen once per new cell, not once per bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.item_album2, null);
			holder = new AlbumGridViewHolder(this);
			holder.coverView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.albumNameView = (AlmasTextView) convertView.findViewById(R.id.album_nameView);
			holder.viewCountView = (AlmasTextView) convertView.findViewById(R.id.view_countView);
			holder.singerView = (AlmasTextView) convertView.findViewById(R.id.singerView);
			convertView.setTag(holder);
		} else {
			holder = (AlbumGridViewHolder) convertView.getTag();
		}

		holder.viewCountView.setText(fragment.albums.get(position).getView_count());
		holder.albumNameView.setText(fragment.albums.get(position).getAlbum_name());
		ArrayList<Singer> singers = fragment.albums.get(position).getSingers();
		// Cleared first because a recycled cell may still show the previous album's singer. It
		// stays empty when the singer list is null, empty or starts with a null entry.
		holder.singerView.setText("");
		if (singers != null && singers.size() > 0) {
			if (singers.get(0) != null) {
				holder.singerView.setText(singers.get(0).getSinger_name());
			}
		}
		fragment.imageLoader.displayImage(fragment.albums.get(position).getIcon_url(),
				holder.coverView, fragment.displayOptions, fragment.imageListener);
		return convertView;
	}

}
