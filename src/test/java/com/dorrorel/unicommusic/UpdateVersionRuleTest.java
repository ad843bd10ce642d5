/*
 * Checks two rules for start-up server replies: an app-update reply either raises a ConfirmDialog
 * or stays silent, and a splash-image reply either starts a download or does not. Each helper
 * wraps the activity in a fresh callback and passes a JSON reply straight to onSuccess. It then
 * reads the outcome: the latest shown dialog for the app update, or the urls caught by a recording
 * HttpUtils for the image. The callbacks therefore receive no real HTTP response.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrorel.dialog.ConfirmDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** When the start-up replies count as newer: app versioncode vs. the manifest's 1; image versioncode vs. the stored one, before startdate. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionRuleTest {
    private MainActivity main;
    /**
     * Urls handed to the recording HttpUtils. The list is cleared at the start of each
     * imageDownloads call, so its size counts the downloads caused by that one reply.
     */
    private final List<String> downloads = new ArrayList<String>();

    @Before
    public void start() {
        TestHost.server();
        // setup() takes the activity through create, start and resume, so anything it does on
        // start-up happens before a test feeds in its own reply.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private boolean asksToUpdate(String reply) {
        // Cleared first so that a dialog shown during activity start-up, or by the previous reply,
        // cannot be mistaken for one raised by this reply.
        ShadowDialog.reset();
        new AppUpdateCallback(main, main).onSuccess(new ResponseInfo<String>(reply));
        return ShadowDialog.getLatestDialog() instanceof ConfirmDialog;
    }

    private int imageDownloads(String versioncode, long startdate) {
        downloads.clear();
        // Overrides download to record the requested url and return null, so no file is fetched or
        // written.
        HttpUtils recorder = new HttpUtils() {
            @Override
            public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
                downloads.add(url);
                return null;
            }
        };
        // Only versioncode and startdate vary between calls; result "10" and the url stay fixed.
        new ImageUpdateCallback(main, recorder).onSuccess(new ResponseInfo<String>("{\"result\":\"10\",\"data\":{"
                + "\"versioncode\":\"" + versioncode + "\",\"startdate\":\"" + startdate + "\",\"url\":\"http://127.0.0.1/s.png\"}}"));
        return downloads.size();
    }

    @Test
    public void appUpdateOnlyForAHigherVersionCode() {
        assertTrue(asksToUpdate("{\"result\":\"10\",\"data\":{\"versioncode\":\"2\",\"des\":\"d\",\"url\":\"u\"}}"));
        // An equal versioncode (1 against the manifest's 1) must not prompt. The next line shows
        // that a result other than "10" suppresses the prompt even for a higher code.
        assertTrue(!asksToUpdate("{\"result\":\"10\",\"data\":{\"versioncode\":\"1\",\"des\":\"d\",\"url\":\"u\"}}"));
        assertTrue(!asksToUpdate("{\"result\":\"1\",\"data\":{\"versioncode\":\"2\",\"des\":\"d\",\"url\":\"u\"}}"));
    }

    @Test
    public void splashImageOnlyForAHigherVersionBeforeItsStart() {
        // startdate is given in seconds: currentTimeMillis / 1000 + 3600 is one hour ahead, and
        // the last case uses one hour in the past.
        long future = System.currentTimeMillis() / 1000 + 3600;
        // Stored image version 3 is the baseline. Reply 4 with a future start downloads once, an
        // equal 3 downloads nothing, and 4 whose start has already passed downloads nothing.
        main.prefs.writeInt("imgVersion", 3);
        assertEquals(1, imageDownloads("4", future));
        assertEquals(0, imageDownloads("3", future));
        assertEquals(0, imageDownloads("4", System.currentTimeMillis() / 1000 - 3600));
    }
}
