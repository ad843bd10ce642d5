/*
 * Checks the main screen's shell. Each bottom bar selects its tab and only the selected label
 * turns white. Back must be pressed twice to finish, and the exit broadcast finishes the activity
 * and releases the music service binding. A stored login survives six days but is cleared after
 * eight. Every test starts from the server that host sets up.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorrorel.prefs.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void host() {
        TestHost.server();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabBarsSwitchTabs() {
        MainActivity main = start();
        // The bars are listed in tab-index order, so tab4 comes before tab3; the loop index is the
        // tab that the click must select.
        int[] bars = {R.id.tab1, R.id.tab2, R.id.tab4, R.id.tab3};
        for (int tab = 0; tab < bars.length; tab++) {
            main.findViewById(bars[tab]).performClick();
            assertEquals(tab, main.getTabHost().getCurrentTab());
            assertEquals(Color.WHITE, labelColour(main, bars[tab]));
        }
        // Only the last clicked bar stays white, so the first bar has gone back to black.
        assertEquals(Color.BLACK, labelColour(main, R.id.tab1));
    }

    private static int labelColour(MainActivity main, int bar) {
        return ((TextView) main.findViewById(bar).findViewById(R.id.view_tab_label)).getCurrentTextColor();
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity main = start();
        // One event object is reused for both presses; the second press comes right after the
        // first, well inside the two seconds.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("يەنە بىر قېتىم بىسىپ چېكىنىڭ!", TestHost.latestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitBroadcastFinishesAndUnbindsTheMusicService() {
        // The service is bound and the looper idled before the activity starts, so the connection
        // exists when the exit broadcast arrives. Exactly one unbound connection afterwards shows
        // that the exit path released it.
        TestHost.musicServiceForBinding();
        UnicomeApplication app = UnicomeApplication.getInstance();
        app.bindMusicService();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = start();
        app.sendBroadcast(new Intent("com.dorrorel.unicommusic.exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void storedLoginExpiresAfterSevenDays() {
        PrefsHelper prefs = new PrefsHelper(UnicomeApplication.getInstance());
        prefs.writeString("userisdn", "13800138000");
        // The login time is stored as a millisecond string. Six days ago is inside the seven-day
        // window, so the number stays; eight days ago, the next start clears it to empty.
        prefs.writeString("denglushijian", "" + (System.currentTimeMillis() - 6L * 24 * 60 * 60 * 1000));
        start();
        assertEquals("13800138000", prefs.readString("userisdn", ""));
        prefs.writeString("denglushijian", "" + (System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000));
        start();
        assertEquals("", prefs.readString("userisdn", ""));
    }
}
