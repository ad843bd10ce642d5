/*
 * Retry button handler that puts back the loading state undone by
 * PageWebViewClient.onReceivedError. It shows the spinner, hides the page and retry panel, then
 * reloads the current page.
 */
package com.dorrorel.activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	final WebViewActivity activity;

	ReloadClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.webView.setVisibility(View.GONE);
		this.activity.loadingBar.setVisibility(View.VISIBLE);
		this.activity.waitFailLayout.setVisibility(View.GONE);
		this.activity.webView.reload();
	}
}
