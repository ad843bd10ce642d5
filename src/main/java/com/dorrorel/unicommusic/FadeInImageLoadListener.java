/*
 * Gives the same first-load fade-in as FadeInImageListener but keeps its own static list, so a URI
 * shown through one class still fades the first time it goes through the other. AlbumAdapter uses
 * this class.
 */
package com.dorrorel.unicommusic;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageLoadListener extends SimpleImageLoadingListener {
	static final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList());

	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImageBitmap) {
		if (loadedImageBitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				// The fade lasts 500 ms. Afterwards the URI is recorded, so a recycled row that
				// rebinds the same cover shows it without animating.
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
