/*
 * Full-screen page viewer that opens the URL and title passed in the launching intent's "url" and
 * "name" extras, falling back to built-in defaults when either is absent. ProgressChromeClient,
 * PageWebViewClient and ReloadClickListener read and toggle its package-private view fields
 * directly, so onCreate must assign those fields before the first load starts. The back key walks
 * the page history before closing the activity.
 */
package com.dorrorel.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorrorel.View.AlmasButton;
import com.dorrorel.View.AlmasTextView;
import com.dorrorel.weghit.R;

/**
 * 打开网址
 * 
 */
public class WebViewActivity extends AlmasActivity {
	private String url = "";
	private String title = "ناخشا";
	WebView webView = null;
	SeekBar progressSeekBar = null;
	ProgressBar loadingBar;
	RelativeLayout waitFailLayout;
	
	/**
	 * Updated by PageWebViewClient with each link's target URL.
	 */
	String currentUrl = "";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview);
		url = getIntent().getStringExtra("url");
		if (url == null) {
			url = "http://www.novaapp.example";
		}
		title = getIntent().getStringExtra("name");
		if (title == null) {
			title = "ناخشا";
		}
		webView = (WebView) this.findViewById(R.id.mwebview);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setWebViewClient(new PageWebViewClient(this));

		webView.getSettings().setUserAgentString("Android");// 设置用户代理，一般不用特别在意
		webView.getSettings().setLoadsImagesAutomatically(true);// 设置是否自动加载图片
		webView.getSettings().setBuiltInZoomControls(false);// 设置是否显示缩放按钮
		webView.getSettings().setJavaScriptEnabled(true);// 设置支持Javascript
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);// 设置是否支持通过JS打开新窗口
		progressSeekBar = (SeekBar) this.findViewById(R.id.webviewSeekBar);
		progressSeekBar.setEnabled(false);
		progressSeekBar.setMax(100);
		// Shows 10 of 100 until ProgressChromeClient reports real progress.
		progressSeekBar.setProgress(10);

		loadingBar = (ProgressBar) this.findViewById(R.id.wait_prog);
		waitFailLayout = (RelativeLayout) this.findViewById(R.id.wait_fail);

		AlmasTextView textView_title = (AlmasTextView) this
				.findViewById(R.id.layout_top_back_text);
		textView_title.setText(title);

		AlmasButton reloadButton = (AlmasButton) this
				.findViewById(R.id.wait_fail_btn);
		reloadButton.setOnClickListener(new ReloadClickListener(this));

		// Loading starts only after both clients are attached, so the first page's events reach
		// them.
		webView.loadUrl(url);		
		// 处理下载
		webView.setDownloadListener(new WebDownloadListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 查看当前webView是否可以退后，当可以时，做退后操作，但是此方法只限制于当按下设备上物理退后按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 如果可以向后退回到前一个网页
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				// 如果不可以后退则销毁当前Activity
				back(null);
			}
			// super.onKeyDown is skipped for the back key, so only the steps above handle it.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back(View view) {
		// Stops the WebView, detaches its child views and destroys it before finishing, then nulls
		// the field so the null check in onKeyDown skips a destroyed view; any exception is
		// ignored so finish still runs.
		try {
			if (webView != null) {
				webView.stopLoading();
				webView.removeAllViews();
				webView.destroy();
				webView = null;
			}
		} catch (Exception e) {
		}
		finish();
		// Requests garbage collection twice after finishing; the runtime may treat these as hints
		// only.
		System.gc();
		System.gc();
	}
}
