/*
 * Universal Image Loader listener for song list covers. After each load that yields a bitmap, the
 * URI is checked against displayedUris, and only a new one is animated and recorded.
 */
package com.dorrorel.unicommusic.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fades a cover in over 500 ms, but only the first time its URI finishes loading with a bitmap.
 */
final class SongListFadeInListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so one list is shared by every song list in the process and never
	 * cleared. It is kept apart from the album grid's list.
	 */
	static final List<String> displayedUris = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		if (loadedImage != null) {
			// The cast assumes an ImageView target; any other view type throws ClassCastException.
			ImageView imageView = (ImageView) view;
			// contains scans the whole LinkedList, so each check grows with the number of distinct
			// covers shown.
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
		}
	}
}
