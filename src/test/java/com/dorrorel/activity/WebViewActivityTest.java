/*
 * Builds WebViewActivity through Robolectric with and without intent extras, then calls its
 * WebView callbacks through ShadowWebView. It checks that the url and name extras set the loaded
 * page and the title, that progress reaches the seek bar, that an error shows a failure panel
 * whose button reloads, that a finished page hides the spinner, and that a download leaves the app
 * as a view intent.
 */
package com.dorrorel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.weghit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheGivenPageWithProgressReloadAndDownloads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/files/news.html").putExtra("name", "خەۋەر");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow records loaded urls and reload calls, and it returns the clients the activity
        // installed, so the test can call them as the engine would.
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("http://127.0.0.1/files/news.html", web.getLastLoadedUrl());
        assertEquals("خەۋەر", ((TextView) activity.findViewById(R.id.layout_top_back_text)).getText().toString());

        web.getWebChromeClient().onProgressChanged(activity.webView, 60);
        assertEquals(60, activity.progressSeekBar.getProgress());
        // Any reported load error is expected to bring up the wait_fail panel.
        web.getWebViewClient().onReceivedError(activity.webView, -2, "offline", "http://127.0.0.1/files/news.html");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wait_fail).getVisibility());
        activity.findViewById(R.id.wait_fail_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.wait_fail).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wait_prog).getVisibility());
        // Retry must swap the fail panel for the progress panel and call reload exactly once.
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(activity.webView, "http://127.0.0.1/files/news.html");
        assertEquals(View.GONE, activity.findViewById(R.id.wait_prog).getVisibility());

        web.getDownloadListener().onDownloadStart("http://127.0.0.1/files/so1.mp3", "Android", "", "audio/mpeg", 1);
        // The download is expected to leave the app as an ACTION_VIEW intent whose data is the
        // file url.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/files/so1.mp3", view.getDataString());
    }

    @Test
    public void withoutAUrlLoadsTheDefaultSite() {
        // With no url extra, the activity must fall back to a fixed default site.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("http://www.novaapp.example", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
