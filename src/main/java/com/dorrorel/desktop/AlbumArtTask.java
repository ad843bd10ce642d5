package com.dorrorel.desktop;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RemoteViews;

/**
 * Downloads album art off the main thread, then sets it on the given views and pushes them. The
 * params are views, a Boolean, the manager, an Integer id or a ComponentName, and the url.
 */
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
		Object[] args = (Object[]) params;
		views = (RemoteViews) args[0];
		useWidgetId = (Boolean) args[1];
		appWidgetManager = (AppWidgetManager) args[2];
		String iconURL = (String)args[4];

		// The type of args[3] must match the Boolean in args[1], or the cast throws.
		if (useWidgetId) {
			appWidgetId = (Integer) args[3];
		} else {
			componentName = (ComponentName) args[3];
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
