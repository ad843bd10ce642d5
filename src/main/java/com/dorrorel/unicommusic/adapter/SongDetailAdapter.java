/*
 * Shows song detail rows with the song name, a purchase form, the language and the duration. Rows
 * reuse a SongDetailHolder kept in the view tag. The purchase form is chosen from the song's type
 * text. "1" gives the first fixed label and any other value gives the second. The name is shown
 * after a fixed label prefix.
 */
package com.dorrorel.unicommusic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Song;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public final class SongDetailAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	ArrayList<Song> songs;
	private ImageLoadingListener imageListener = new DetailImageListener();

	public SongDetailAdapter(Context context, ArrayList<Song> objects) {
		super();
		this.context = context;
		this.songs = objects;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		// The stub drawable covers loading, an empty URI and a failed load; RGB_565 halves the
		// per-pixel memory of ARGB_8888.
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

	/**
	 * Swaps the list reference only; the view updates once notifyDataSetChanged is called.
	 */
	public void setSongs(ArrayList<Song> songs) {
		this.songs = songs;
	}

	/**
	 * Appends into whichever list is current, which is the caller's own list from the constructor
	 * or setSongs.
	 */
	public void addSongs(ArrayList<Song> songs) {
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
		SongDetailHolder holder = null;
		if (contentView == null) {
			contentView = this.inflater
					.inflate(R.layout.song_detail_item_layout, null);
			holder = new SongDetailHolder(this);
			holder.nameView = (AlmasTextView) contentView
					.findViewById(R.id.tv_song_name);
			// The purchase kind goes in the tv_singer view.
			holder.purchaseKindView = (AlmasTextView) contentView
					.findViewById(R.id.tv_singer);
			holder.languageView = (AlmasTextView) contentView
					.findViewById(R.id.tv_song_language);
			holder.durationView = (AlmasTextView) contentView
					.findViewById(R.id.tv_song_duration);
			contentView.setTag(holder);
		} else {
			holder = (SongDetailHolder) contentView.getTag();
		}
		Song song = songs.get(position);
		String kind = "";
		// The type is compared as text, so only exactly "1" selects the first label; anything else
		// falls to the second.
		if (song.getType().contentEquals("1")) {
			kind = "سېتۋىلىش شەكلى:"+"پىلاستىنكا";
		} else {
			kind = "سېتۋىلىش شەكلى:"+"يەككە ناخشا";
		}

		holder.nameView.setText("پىلاستىنكا ئىسمى:"+song.getSong_name());
		holder.purchaseKindView.setText(kind);
		// Language and duration are shown as the Song returns them, with no formatting.
		holder.languageView.setText(song.getLang());
		holder.durationView.setText(song.getDuration());
		return contentView;
	}
}
