/*
 * Checks what the app does with a pushed message, keyed by its works_type. The cache and dellogo
 * messages act as soon as they arrive and post no notification. The album and browser messages
 * post a notification, and tapping it leads through the splash screen and MainActivity to the
 * screen the message names. Each test pushes JSON through PushMessageReceiverTest.push. The tap
 * path replays the notification's saved content intent through activities built by Robolectric.
 */
package com.dorrorel.unicommusic.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dorrorel.activity.WebViewActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.MainActivity;
import com.dorrorel.unicommusic.MusicListDetailActivity;
import com.dorrorel.unicommusic.TestHost;
import com.dorrorel.unicommusic.WelComeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** works_type of a push message: cache / dellogo act at once, album / browser open a screen once the user taps. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    @Before
    public void host() {
        // Runs before every test, so each push and each activity it leads to starts after
        // TestHost.server() has been called.
        TestHost.server();
    }

    /**
     * Creates an empty file at f, making any missing parent directories first. If the directories
     * cannot be made, the FileOutputStream constructor throws and the test fails. It returns the
     * same File so the caller can check later that the file is gone.
     */
    private static File touch(File f) throws Exception {
        f.getParentFile().mkdirs();
        new FileOutputStream(f).close();
        return f;
    }

    /** The user taps the notification: splash, then MainActivity, which starts what the message names. */
    private static Intent tapNotification() {
        // pushNotification() can be null, as the cache and dellogo tests assert, so this must only
        // follow a push that posts one. getSavedIntent takes the Intent wrapped in the content
        // PendingIntent, so the tap is replayed without the system notification UI.
        Intent tap = shadowOf(PushMessageReceiverTest.pushNotification().contentIntent).getSavedIntent();
        // Called before any activity is built, so it is in place before the splash or MainActivity
        // is set up.
        TestHost.musicServiceForBinding();
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class, tap).setup().get();
        // Advances the main looper by 2000 ms of virtual time, so work the splash has posted or
        // delayed runs and its start of MainActivity is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The Intent the splash started is handed to MainActivity unchanged, so anything it
        // carries from the push reaches MainActivity.
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The first activity MainActivity starts is taken as the opened screen. If it starts none,
        // this returns null, and the callers fail at getComponent().
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cacheClearsTheImageCache() throws Exception {
        // Creates the disc-cache file that ImageLoader's cache maps this URL to, so there is
        // something for the cache message to clear.
        File cached = touch(ImageLoader.getInstance().getDiscCache().get("http://127.0.0.1/files/album1.png"));
        PushMessageReceiverTest.push("{\"title\":\"t\",\"works_type\":\"cache\"}");
        // Unlike the dellogo test, this waits with TestHost.idleUntil until the file disappears
        // instead of checking once, because the clearing is only required to finish eventually.
        assertTrue(TestHost.idleUntil(() -> !cached.exists()));
        assertNull(PushMessageReceiverTest.pushNotification());
    }

    @Test
    public void dellogoDeletesTheStoredSplashImage() throws Exception {
        // The storage state is set before AppUtils.getAppDirectory is called, so the directory is
        // resolved with external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // The directory string is joined to "logo.png" with no separator added, so this relies on
        // getAppDirectory ending in one.
        File logo = touch(new File(AppUtils.getAppDirectory(app) + "logo.png"));
        PushMessageReceiverTest.push("{\"title\":\"t\",\"works_type\":\"dellogo\"}");
        // Checked straight after push with no idling, so the deletion must already have happened
        // inside the push call.
        assertFalse(logo.exists());
        assertNull(PushMessageReceiverTest.pushNotification());
    }

    @Test
    public void albumOpensTheAlbum() {
        // The work_id "a2" is expected to come back as the keyalbumid extra of the opened
        // MusicListDetailActivity.
        PushMessageReceiverTest.push("{\"title\":\"t\",\"description\":\"d\",\"works_type\":\"album\",\"work_id\":\"a2\"}");
        Intent opened = tapNotification();
        assertEquals(MusicListDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a2", opened.getStringExtra("keyalbumid"));
    }

    @Test
    public void browserOpensTheWebPage() {
        // The title is non-ASCII text, and the test checks that it arrives unchanged as the "name"
        // extra of the web page screen.
        PushMessageReceiverTest.push("{\"title\":\"خەۋەر\",\"description\":\"d\",\"works_type\":\"browser\","
                + "\"url\":\"http://127.0.0.1/files/news.html\"}");
        Intent opened = tapNotification();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/files/news.html", opened.getStringExtra("url"));
        assertEquals("خەۋەر", opened.getStringExtra("name"));
    }
}
