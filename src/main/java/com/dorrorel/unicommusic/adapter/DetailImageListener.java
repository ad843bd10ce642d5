/*
 * Fades an image in the first time a given URL finishes loading into a view. Later loads of the
 * same URL show without animation. The URL list is static, so every instance shares it for the
 * life of the process.
 */
package com.dorrorel.unicommusic.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class DetailImageListener extends SimpleImageLoadingListener {
	static final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bitmap) {
		if (bitmap != null) {
			ImageView imageview = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(url);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageview, 500);
				loadedUrls.add(url);
			}
		}
	}
}
