package com.dorrorel.musicplay;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.dorrorel.unicommusic.R;

final class NotificationArtTask extends AsyncTask {

	RemoteViews remoteViews;
	Notification notification;
	final MusicService service;

	@Override
	protected final Object doInBackground(Object ao[]) {
		remoteViews = (RemoteViews) ao[0];
		notification = (Notification) ao[1];
		String s = (String) ao[2];
		return service.fetchBitmap(s);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		super.onPostExecute(bitmap);
		remoteViews.setImageViewBitmap(R.id.widget_album, bitmap);
		notification.contentView = remoteViews;
		notification.flags = 2 | notification.flags;
		service.showNotification(notification);
	}

	private NotificationArtTask(MusicService c) {
		service = c;
	}

	/**
	 * The byte argument is ignored; it only exposes the private constructor.
	 */
	NotificationArtTask(MusicService c, byte unused) {
		this(c);
	}

}
