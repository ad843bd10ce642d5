/*
 * Binds the album list held by AlbumGrimActivity to a grid, with one cell per album. The adapter
 * keeps no data of its own. Every count and lookup reads activity.albums live, so the activity
 * must call notifyDataSetChanged after it replaces or changes that list. Cells are recycled
 * through an AlbumGridViewHolder stored as the view tag. Cover images are loaded through the
 * activity's imageLoader, which uses the activity's shared display options and listener.
 */
package com.dorrorel.unicommusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.item.Singer;

import java.util.ArrayList;

public final class AlbumGridAdapter extends BaseAdapter {
	final AlbumGrimActivity activity;

	public AlbumGridAdapter(AlbumGrimActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		// A null list reports zero cells, so the grid can be attached before any albums arrive.
		return activity.albums != null ? activity.albums.size() : 0;
	}

	public final Object getItem(int position) {
		return activity.albums.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		final AlbumGridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.album_grid_item, null);
			holder = new AlbumGridViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.albumName = (AlmasTextView) convertView
					.findViewById(R.id.tv_name);
			holder.viewCount = (AlmasTextView) convertView
					.findViewById(R.id.tv_viewCount);
			holder.singerName = (AlmasTextView) convertView
					.findViewById(R.id.tv_singerName);
			// The holder is stored in the new view's tag so that later recycled calls skip the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (AlbumGridViewHolder) convertView.getTag();
		}

		holder.viewCount.setText(activity.albums.get(position).getView_count());
		holder.albumName
				.setText(activity.albums.get(position).getAlbum_name());
		ArrayList<Singer> singers = activity.albums.get(position)
				.getSingers();
		// Only the first singer's name is shown, and only when the list has a non-null first
		// entry.
		if (singers != null && singers.size() > 0
				&& singers.get(0) != null) {
			holder.singerName.setText(singers.get(0).getSinger_name());
		}
		activity.imageLoader.displayImage(activity.albums.get(position)
				.getIcon_url(), holder.icon, activity.displayOptions,
				activity.imageListener);

		return convertView;
	}
}
