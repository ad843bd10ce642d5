/*
 * Supplies album rows to a list owned by an ExpandableHomeFragment. Each row shows the album name,
 * view count, cover and first singer. Covers are loaded through the fragment's imageLoader,
 * displayOptions and imageListener, so the fragment must set these before any row is drawn. Rows
 * are recycled through an AlbumViewHolder stored as the view's tag.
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

public final class AlbumAdapter extends BaseAdapter {
	final ExpandableHomeFragment fragment;
	private ArrayList<Album> albums;

	/**
	 * Keeps the caller's list itself, not a copy, so changes to it show once the list view is
	 * refreshed.
	 */
	public AlbumAdapter(ExpandableHomeFragment home, ArrayList albumList) {
		super();
		fragment = home;
		this.albums = albumList;

	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return albums != null ? albums.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder = null;
		// Only a freshly inflated row looks up its child views; a recycled row gets them back from
		// its tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.home_item, null);
			holder = new AlbumViewHolder(this);
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.cover_img);
			holder.nameText = (AlmasTextView) convertView
					.findViewById(R.id.album_name);

			holder.countText = (AlmasTextView) convertView
					.findViewById(R.id.counts);

			holder.singerText = (AlmasTextView) convertView
					.findViewById(R.id.sing_name);

			convertView.setTag(holder);

		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}
		holder.nameText.setText(albums.get(position).getAlbum_name());
		fragment.imageLoader.displayImage(albums.get(position).getIcon_url(),
				holder.coverView, fragment.displayOptions, fragment.imageListener);
		holder.countText.setText(albums.get(position).getView_count());

		ArrayList<Singer> singers = albums.get(position).getSingers();
		// The singer text is cleared first. A recycled row then shows nothing, rather than the
		// previous album's singer, when the list of singers is null or empty or its first entry is
		// null.
		holder.singerText.setText("");
		if (null != singers && singers.size() > 0) {
			if (null != singers.get(0)) {
				holder.singerText.setText(singers.get(0).getSinger_name());
			}

		}

		return convertView;
	}

}
