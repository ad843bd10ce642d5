/*
 * Universal Image Loader listener for home-screen images. After a load with a bitmap, the URI is
 * checked against displayedUrls, and only a URI not seen before gets the 500 ms fade and is added.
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
 * Fades an image in once per URI; this list is separate from ArtistFadeInListener's, so each tracks
 * its own URIs.
 */
final class HomeFadeInListener extends SimpleImageLoadingListener {

	/**
	 * Process-wide and never cleared, and contains is a linear scan, so checks slow down as
	 * distinct URIs pile up.
	 */
	static final List<String> displayedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUrls.add(imageUri);
			}
		}
	}
}
