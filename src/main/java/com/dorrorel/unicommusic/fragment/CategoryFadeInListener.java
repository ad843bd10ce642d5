/*
 * Universal Image Loader listener for category images. Each completed load with a bitmap fades the
 * ImageView in over 500 ms the first time its URI is seen, and records the URI so later loads skip
 * the animation.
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

final class CategoryFadeInListener extends SimpleImageLoadingListener
{
	/**
	 * Shared by every instance and never trimmed, so each URL stays for the life of the process;
	 * contains scans the whole list.
	 */
	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList());
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		// A failed load passes a null bitmap and records nothing, so a later success still fades.
		if (loadedImage != null)
		{
			ImageView imageView = (ImageView) view;
			// Fade in only the first time an image is shown
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			// Later loads of the same URL show without animation.
			if (firstDisplay)
			{
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
