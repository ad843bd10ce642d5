/*
 * Mirrors page load progress into the activity's seek bar and leaves JavaScript alert and confirm
 * dialogs to the WebView's default handling.
 */
package com.dorrorel.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {

	final WebViewActivity activity;

	public ProgressChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public final boolean onJsConfirm(WebView webview, String url,
			String message, JsResult result) {
		return false;
	}

	public final boolean onJsAlert(WebView webview, String url,
			String message, JsResult result) {
		return false;
	}

	public final void onProgressChanged(WebView webview, int progress) {
		super.onProgressChanged(webview, progress);
		// Progress arrives as 0 to 100, matching the max of 100 set on the seek bar in
		// WebViewActivity.
		this.activity.progressSeekBar.setProgress(progress);
	}
}
