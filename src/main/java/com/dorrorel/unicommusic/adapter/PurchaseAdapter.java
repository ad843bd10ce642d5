/*
 * Shows purchase records (Goumai), each row with a title, a purchase-form subtitle and a cover
 * image fetched by the shared ImageLoader singleton. Rows reuse a PurchaseHolder kept in the view
 * tag. An "album" tag takes the album name as title, and every other tag takes the song name.
 * Cover loads report to a PurchaseImageListener, which fades each URL in only on its first load.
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
import com.dorrorel.unicommusic.item.WodeGoumaiData.Goumai;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public final class PurchaseAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	ArrayList<Goumai> items;
	private ImageLoadingListener imageListener = new PurchaseImageListener();

	public PurchaseAdapter(Context context, ArrayList<Goumai> objects) {
		super();
		this.context = context;
		this.items = objects;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		// The stub drawable shows while loading, for an empty URI and on failure; RGB_565 stores
		// two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public Goumai getGoumai(int index) {
		// An index past the end returns null instead of throwing.
		if (items == null || index >= items.size())
			return null;
		return items.get(index);
	}

	/**
	 * Appends into the same list object passed to the constructor, so the caller's list grows too;
	 * the view refreshes only after notifyDataSetChanged.
	 */
	public void addItems(ArrayList<Goumai> goumais) {
		this.items.addAll(goumais);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return getGoumai(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		PurchaseHolder holder = null;
		if (contentView == null) {
			contentView = this.inflater
					.inflate(R.layout.purchase_item_layout, null);
			holder = new PurchaseHolder(this);
			holder.titleView = (AlmasTextView) contentView
					.findViewById(R.id.tv_title);
			holder.subtitleView = (AlmasTextView) contentView
					.findViewById(R.id.tv_subtitle);
			holder.coverView = (ImageView) contentView
					.findViewById(R.id.iv_cover);
			contentView.setTag(holder);

		} else {
			holder = (PurchaseHolder) contentView.getTag();
		}
		Goumai goumai = this.items.get(position);
		// title : 歌名 subtitle: 购买形式 icon_url: 缩略图
		String subtitle = "";
		// Only the exact text "album" picks the album branch; any other tag is labelled as a
		// single song.
		if (goumai.getTag().contentEquals("album")) {
			// 专辑
			subtitle = "سېتۋىلىش شەكلى:" + "پىلاستىنكا";
			holder.titleView.setText(goumai.getAlbum_name());
		} else {
			// 单曲
			subtitle = "سېتۋىلىش شەكلى:" + "يەككە ناخشا";
			holder.titleView.setText(goumai.getSong_name());
		}
		holder.subtitleView.setText(subtitle);
		// Runs on every bind, including recycled rows, so the cover is reloaded for the item now
		// at this position.
		imageLoader.displayImage(goumai.getIcon_url(), holder.coverView,
				options, imageListener);
		return contentView;
	}
}
