/*
 * Drives the home-screen music widget. It reacts to playback broadcasts and to system update
 * requests by building a fresh RemoteViews from one layout and pushing it through
 * AppWidgetManager. The static helpers fill that layout in one of two states: a default state
 * where every control opens the app's welcome screen, and a live state where the buttons send
 * playback broadcasts and the title shows the current song as a bitmap. Album art arrives later
 * through AlbumArtTask, which calls downloadBitmap and sends the views again. Progress and
 * play/pause changes use partial updates.
 */
package com.dorrorel.desktop;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.UnicomeApplication;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DeskTops extends AppWidgetProvider {
	/**
	 * Package-visible because AlbumArtTask sets the downloaded bitmap on this view.
	 */
	static int albumArtViewId = R.id.albumArtView;
	private static int titleImageId = R.id.titleImageView;
	private static int prevButtonId = R.id.prevButton;
	private static int playPauseButtonId = R.id.playPauseButton;
	private static int nextButtonId = R.id.nextButton;
	private static int progressBarId = R.id.progressBar;
	private static int layoutId = R.layout.desktopview;

	private static String appPackageName = "com.dorrorel.unicommusic";
	private static String welcomeActivityClassName = "com.dorrorel.unicommusic.WelComeActivity";

	@Override
	public void onEnabled(Context context) {
	}

	@Override
	public void onDisabled(Context context) {
	}

	private static PendingIntent createLaunchIntent(Context context) {
		Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// The target is an explicit component built from fixed package and class names, not
		// resolved from the calling context.
		launchIntent.setComponent(new ComponentName(appPackageName, welcomeActivityClassName));
		return PendingIntent.getActivity(context, 0, launchIntent, 0);
	}

	/**
	 * Intents that differ only in action are distinct to PendingIntent, so the next, stop and prev
	 * broadcasts each keep their own PendingIntent even with request code 0.
	 */
	private static PendingIntent createBroadcastIntent(Context context, String action) {
		return PendingIntent.getBroadcast(context, 0, new Intent(action), 0);
	}

	/**
	 * Uses the default tip text when there is no service, no current song name, or reading the song
	 * throws. The result is a bitmap, not a text value.
	 */
	private static Bitmap createTitleBitmap(UnicomeApplication app) {
		String title = app.getString(R.string.musicdeftip);
		MusicService musicService = app.getMusicService();
		if (musicService != null)
			try {
				if (musicService.getCurrentSong() != null && !TextUtils.isEmpty(musicService.getCurrentSong().getSong_name()))
					title = musicService.getCurrentSong().getSong_name();
			} catch (Exception e) {
				Log.e("DeskTops", "getMusicName:" + e);
			}
		return MusicService.createTextBitmap(app.getApplicationContext(), title, Color.CYAN);
	}

	/**
	 * Does a blocking network read, so it must run off the main thread, as it does inside
	 * AlbumArtTask. Any exception falls back to the bundled default art, including a null url,
	 * which fails inside the try. Data that is not an image makes decodeStream return null, and
	 * that null is returned.
	 */
	public static Bitmap downloadBitmap(String url) {
		Bitmap bm = null;
		try {
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			InputStream is = conn.getInputStream();
			bm = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			Log.e("DeskTops", "无法获取专辑图片");
			bm = BitmapFactory.decodeResource(UnicomeApplication.getInstance().getResources(), R.drawable.album_default2);
		}

		return bm;
	}

	/**
	 * Every clickable view, buttons and art alike, just opens the app; the progress bar gets max 0
	 * and progress 0 and the play icon is shown.
	 */
	private static void applyDefaultViews(Context context, RemoteViews remoteView) {
		Log.e("DeskTops", "Begin SetDefault");
		PendingIntent launchIntent = createLaunchIntent(context);
		remoteView.setOnClickPendingIntent(nextButtonId, launchIntent);
		remoteView.setOnClickPendingIntent(playPauseButtonId, launchIntent);
		remoteView.setOnClickPendingIntent(prevButtonId, launchIntent);
		remoteView.setOnClickPendingIntent(albumArtViewId, launchIntent);
		String musicDefTip = context.getString(R.string.musicdeftip);
		Bitmap bitmap = MusicService.createTextBitmap(context, musicDefTip, Color.CYAN);
		remoteView.setImageViewBitmap(titleImageId, bitmap);
		remoteView.setImageViewResource(albumArtViewId, R.drawable.album_default2);
		remoteView.setProgressBar(progressBarId, 0, 0, false);
		remoteView.setImageViewResource(playPauseButtonId, R.drawable.new_notification_play);
	}

	/**
	 * Callers still have to set the play/pause icon and the album art themselves, since this
	 * method touches neither.
	 */
	private static void bindControls(Context context, RemoteViews remoteView, UnicomeApplication app) {
		Log.e("DeskTops", "Begin SetControls");
		PendingIntent launchIntent = createLaunchIntent(context);
		// Unlike the default state, the three buttons send broadcasts by action string, while
		// tapping the art still opens the app.
		remoteView.setOnClickPendingIntent(nextButtonId, createBroadcastIntent(context, "com.dorrorel.music.notinext"));
		remoteView.setOnClickPendingIntent(playPauseButtonId, createBroadcastIntent(context, "com.dorrorel.music.stop"));
		remoteView.setOnClickPendingIntent(prevButtonId, createBroadcastIntent(context, "com.dorrorel.music.notiprev"));
		remoteView.setOnClickPendingIntent(albumArtViewId, launchIntent);
		remoteView.setImageViewBitmap(titleImageId, createTitleBitmap(app));
	}

	/**
	 * The stop icon shows only while the service reports playing; with no service the play icon
	 * shows.
	 */
	private static void updatePlayPauseIcon(UnicomeApplication app, RemoteViews remoteView) {
		if (app.getMusicService() != null && app.getMusicService().isPlaying())
			remoteView.setImageViewResource(playPauseButtonId, R.drawable.new_notification_stop);
		else
			remoteView.setImageViewResource(playPauseButtonId, R.drawable.new_notification_play);
	}

	@SuppressLint("NewApi")
	private static String getIconUrl(UnicomeApplication app) {
		String url = null;
		try {
			 url = app.getMusicService().getCurrentSong().getIcon_url();
		} catch (Exception e) {
			
		}
		return url;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception in a branch, including a null action or a missing service, is swallowed,
		// so the widget keeps whatever it showed before.
		try {
			UnicomeApplication app = UnicomeApplication.getInstance();
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName cn = new ComponentName(context, DeskTops.class);
			RemoteViews remoteView = new RemoteViews(context.getPackageName(), layoutId);

			if (intent.getAction().equals("com.dorrorel.unicommusic.music_proggress_changed")) {
				remoteView.setProgressBar(progressBarId, (int) app.getMusicService().getCurrentPosition(), (int) app
						.getMusicService().getDuration(), false);
				// Partial updates: a full update would drop the title, art and buttons set before.
				appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(cn), remoteView);
			} else if (intent.getAction().equals("com.dorrorel.unicommusic.music_change")) {
				// The full update at the end goes out at once with title and controls; the art
				// follows when the task finishes and updates every widget of this provider again
				// through cn.
				bindControls(context, remoteView, app);
				String url = getIconUrl(app);
				new AlbumArtTask(this).execute(remoteView, false, appWidgetManager, cn, url);
				appWidgetManager.updateAppWidget(cn, remoteView);
			} else if (intent.getAction().equals("com.dorrorel.unicommusic.btn.play.pasueclicked")) {
				// Only the play/pause icon is set here, so the partial update changes nothing else
				// on screen.
				updatePlayPauseIcon(app, remoteView);
				appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(cn), remoteView);
			} else if (intent.getAction().equals("com.dorrorel.unicommusic.exit")) {
				// A full update replaces the whole layout with the default state.
				applyDefaultViews(context, remoteView);
				appWidgetManager.updateAppWidget(cn, remoteView);
			} else {
				// Actions not matched above go to AppWidgetProvider, which routes the standard
				// widget broadcasts to onUpdate, onEnabled and onDisabled.
				super.onReceive(context, intent);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Each widget id gets its own RemoteViews and, in the live state, its own AlbumArtTask
		// addressed by that id (the true flag).
		int widgetCount = appWidgetIds.length;
		for (int i = 0; i < widgetCount; i++) {
			int appWidgetId = appWidgetIds[i];
			RemoteViews remoteView = new RemoteViews(appPackageName, layoutId);
			UnicomeApplication app = UnicomeApplication.getInstance();
			// The default state is used when there is no service or the current song has no id.
			if (app.getMusicService() == null || app.getMusicService().getCurrentSong().getSong_id() == null) {
				applyDefaultViews(context, remoteView);
			} else {
				bindControls(context, remoteView, app);
				updatePlayPauseIcon(app, remoteView);
				String url = getIconUrl(app);
				new AlbumArtTask(this).execute(remoteView, true, appWidgetManager, appWidgetId, url);
			}
			// This update is sent before the art download finishes; the task's own update adds the
			// art later.
			appWidgetManager.updateAppWidget(appWidgetId, remoteView);
		}
	}

}
