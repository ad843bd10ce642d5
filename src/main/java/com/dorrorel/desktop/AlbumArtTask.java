/*
 * Downloads album art off the main thread and pushes it into an app widget. execute takes five
 * positional arguments: the RemoteViews to change, a Boolean choosing id or component addressing,
 * the AppWidgetManager, the matching Integer id or ComponentName, and the image URL.
 * doInBackground stores these and fetches the bitmap. onPostExecute runs on the main thread, sets
 * the bitmap on the album-art view and sends a full update to the chosen target.
 */
package com.dorrorel.desktop;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RemoteViews;

final class AlbumArtTask extends AsyncTask {
	AppWidgetManager appWidgetManager;
	int appWidgetId;
	ComponentName componentName;
	Boolean useWidgetId = false;
	RemoteViews views;
	final DeskTops widget;

	AlbumArtTask(DeskTops deskTops) {
		super();
		widget = deskTops;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		views = (RemoteViews) params[0];
		useWidgetId = (Boolean) params[1];
		appWidgetManager = (AppWidgetManager) params[2];
		String iconURL = (String)params[4];

		// The type of params[3] must match the Boolean in params[1], or the cast throws.
		if (useWidgetId) {
			appWidgetId = (Integer) params[3];
		} else {
			componentName = (ComponentName) params[3];
		}

		return DeskTops.downloadBitmap(iconURL);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap b = (Bitmap) result;
		super.onPostExecute(result);
		views.setImageViewBitmap(DeskTops.albumArtViewId, b);

		if (useWidgetId) {
			appWidgetManager.updateAppWidget(appWidgetId, views);
		} else {
			appWidgetManager.updateAppWidget(componentName, views);
		}
	}
}
