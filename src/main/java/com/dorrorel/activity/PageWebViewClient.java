/*
 * Drives the visibility of a WebViewActivity's page, spinner and retry panel from page load
 * events, reading and writing that activity's package-private view fields directly.
 */
package com.dorrorel.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageWebViewClient extends WebViewClient {

	final WebViewActivity activity;

	public PageWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public final void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		// The spinner hides and the page shows once loading ends, unless the load failed and the
		// retry panel shows.
		this.activity.loadingBar.setVisibility(View.GONE);
		if (this.activity.waitFailLayout.getVisibility() != View.VISIBLE) {
			this.activity.webView.setVisibility(View.VISIBLE);
		}
	}

	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
	}

	public final void onReceivedError(WebView webview, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(webview, errorCode, description, failingUrl);
		// Hides the page and spinner and shows the retry panel; the visibility check in
		// onPageFinished reads this panel state.
		this.activity.webView.setVisibility(View.GONE);
		this.activity.loadingBar.setVisibility(View.GONE);
		this.activity.waitFailLayout.setVisibility(View.VISIBLE);
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// Each link navigation resets the progress bar to 0 and records the target URL; returning
		// the superclass result leaves the load itself to the WebView.
		this.activity.progressSeekBar.setProgress(0);
		this.activity.currentUrl = url;
		return super.shouldOverrideUrlLoading(webview, url);
	}
}
