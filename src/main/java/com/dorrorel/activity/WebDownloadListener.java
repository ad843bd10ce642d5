/*
 * Download handler for WebViewActivity's WebView: rather than downloading anything itself, it
 * opens the link as a VIEW intent through the activity.
 */
package com.dorrorel.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the web page is handed to whatever app views the URL (browser, downloader).
 */
public final class WebDownloadListener implements DownloadListener {

	final WebViewActivity activity;

	public WebDownloadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			// When no installed app handles the URL, the exception is caught and the tap has no
			// effect.
			this.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
