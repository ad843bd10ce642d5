/*
 * Animates an image with a 500 ms fade the first time its URL completes loading. A repeated URL is
 * shown as is. The static synchronized list records the seen URLs across all instances and threads
 * for the whole process.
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

final class PurchaseImageListener extends SimpleImageLoadingListener {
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
