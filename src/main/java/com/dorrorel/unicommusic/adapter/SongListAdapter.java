/*
 * Shows songs with the song name as title, the album name as subtitle and a cover image. It reuses
 * the purchase row layout and its view ids. Rows keep a SongListHolder in the view tag. Covers
 * load through the ImageLoader singleton into SongImageListener, which fades in each URL only on
 * its first load.
 */
package com.dorrorel.unicommusic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Song;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public final class SongListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	ArrayList<Song> songs;
	private ImageLoadingListener imageListener = new SongImageListener();

	public SongListAdapter(Context context, ArrayList<Song> objects) {
		super();
		this.context = context;
		this.songs = objects;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		// The stub drawable covers loading, an empty URI and a failure; RGB_565 uses two bytes per
		// pixel.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public Song getSong(int index) {
		// An index past the end returns null instead of throwing.
		if (songs == null || index >= songs.size())
			return null;
		return songs.get(index);
	}

	public void clearSongs() {
		if (songs != null) {
			// Clearing first also empties the list object a caller may still hold; the fresh list
			// means later addSongs calls no longer write into it.
			songs.clear();
			songs = new ArrayList<Song>();
		}
	}

	public void addSongs(ArrayList<Song> songs) {
		// Appends into the current list without notifying; the view updates after
		// notifyDataSetChanged.
		this.songs.addAll(songs);
	}

	@Override
	public int getCount() {
		return songs == null ? 0 : songs.size();
	}

	@Override
	public Object getItem(int position) {

		return getSong(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		SongListHolder holder = null;
		if (contentView == null) {
			// Shares purchase_item_layout, so the ids tv_title, tv_subtitle and iv_cover must stay
			// the same as those PurchaseAdapter uses.
			contentView = this.inflater
					.inflate(R.layout.purchase_item_layout, null);
			holder = new SongListHolder(this);
			holder.titleView = (AlmasTextView) contentView
					.findViewById(R.id.tv_title);
			holder.subtitleView = (AlmasTextView) contentView
					.findViewById(R.id.tv_subtitle);
			holder.coverView = (ImageView) contentView
					.findViewById(R.id.iv_cover);
			contentView.setTag(holder);

		} else {
			holder = (SongListHolder) contentView.getTag();
		}
		Song song = songs.get(position);
		holder.titleView.setText(song.getSong_name());
		holder.subtitleView.setText(song.getAlbum_name());
		// Runs on every bind so a recycled row's cover is replaced with the new song's image.
		imageLoader.displayImage(song.getIcon_url(), holder.coverView,
				options, imageListener);
		return contentView;
	}
}
