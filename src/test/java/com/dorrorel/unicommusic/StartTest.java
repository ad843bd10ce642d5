/*
 * Checks the splash WelComeActivity with a MusicService wired for binding through TestHost. The
 * splash must start nothing within 1900 ms of main-looper time, then start MainActivity by 2100
 * ms, finish itself, and have bound that same service instance into UnicomeApplication. A
 * MainActivity built from the started intent must open on tab 3.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorrorel.musicplay.MusicService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void host() {
        TestHost.server();
    }

    @Test
    public void splashOpensMainActivityOnMyMusicWithTheServiceBound() {
        MusicService service = TestHost.musicServiceForBinding();
        ActivityController<WelComeActivity> splash = Robolectric.buildActivity(WelComeActivity.class).setup();

        // 1900 ms of looper time is too early, and 200 ms more is enough, so the delay before
        // MainActivity lies after 1900 and by 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // assertSame requires the bound service to be the exact instance created above, proving
        // bindService received its binder.
        assertSame(service, UnicomeApplication.getInstance().getMusicService());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, main.getTabHost().getCurrentTab());
    }
}
