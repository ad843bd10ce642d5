/*
 * Feeds the album list held by WoDeShouCang_Activity into a list view. Every count and row read
 * goes straight to the activity's albums field, so the adapter keeps no copy, and the activity
 * must call notifyDataSetChanged after changing that list. Rows are inflated once and reused
 * through an AlbumViewHolder stored as the view tag. Each bind sets the name, a formatted date and
 * a cover image that the shared ImageLoader loads asynchronously, with a placeholder drawable and
 * a fade-in listener.
 */
package com.dorrorel.unicommusic;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.item.Album;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public final class AlbumAdapter extends BaseAdapter {
	final WoDeShouCang_Activity activity;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	private ImageLoadingListener fadeListener = new FadeInImageLoadListener();

	public AlbumAdapter(WoDeShouCang_Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.imageLoader = ImageLoader.getInstance();

		// One placeholder drawable covers loading, an empty URI and failure. RGB_565 uses two
		// bytes per pixel and has no alpha channel.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.wode_img_default)
				.showImageForEmptyUri(R.drawable.wode_img_default)
				.showImageOnFail(R.drawable.wode_img_default)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Returns null for a null list or a position at or past the end. A negative position is not
	 * checked and reaches List.get.
	 */
	public final Album getAlbumAt(int position) {
		return (this.activity.albums != null)
				&& (position < this.activity.albums.size()) ? this.activity.albums
				.get(position) : null;
	}

	public final int getCount() {
		return this.activity.albums == null ? 0 : this.activity.albums.size();
	}

	public final Object getItem(int position) {
		return getAlbumAt(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder viewHolder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.activity_wode_item,
					null);
			viewHolder = new AlbumViewHolder(this);
			viewHolder.title = ((AlmasTextView) convertView
					.findViewById(R.id.title));
			viewHolder.subtitle = ((AlmasTextView) convertView
					.findViewById(R.id.subtitle));
			viewHolder.cover = ((ImageView) convertView
					.findViewById(R.id.cover));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlbumViewHolder) convertView.getTag();
		}
		// Reads the list directly, unlike getAlbumAt, so position must be below getCount.
		Album album = this.activity.albums.get(position);

		viewHolder.title.setText(album.getAlbum_name());
		viewHolder.subtitle.setText(WoDeShouCang_Activity.formatTimestamp(album.getDate()));

		this.imageLoader.displayImage(album.getIcon_url(),
				viewHolder.cover, this.options, this.fadeListener);

		return convertView;
	}
}
