/*
 * On creation MainActivity sends two requests to the local server. The app version check reports
 * version 2, and MainActivity shows a ConfirmDialog whose yes button opens the update page. The
 * splash image check reports image version 2, so the app stores the image's start and end values
 * in prefs and downloads the image as logo.png. Replies arrive from a background thread, so each
 * test polls with TestHost.idleUntil before asserting.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.prefs.PrefsHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's two start-up requests against the stand-in (its app version 2 and splash image version 2). */
@RunWith(RobolectricTestRunner.class)
public class StartupChecksTest {

    @Before
    public void host() {
        TestHost.server();
    }

    @Test
    public void newerAppVersionAsksAndYesOpensTheDownloadUrl() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The boolean result is ignored; the cast below fails if no ConfirmDialog appeared in
        // time.
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("\u064a\u06d0\u06ad\u0649 \u0646\u06d5\u0634\u0649\u0631\u0649 \u062a\u0627\u0631\u0642\u0649\u062a\u0649\u0644\u062f\u0649\u060c\u064a\u06d0\u06ad\u0644\u0627\u0645\u0633\u0649\u0632\u061f",
                ((TextView) dialog.findViewById(R.id.txt_confrim_title)).getText().toString());
        assertEquals("يېڭى نەشرى: 2", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        // Yes must start an ACTION_VIEW intent on the server's update.html and dismiss the dialog.
        dialog.findViewById(R.id.rellayout_confirm_yes).performClick();

        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(TestHost.files() + "update.html", view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newerSplashImageIsDownloadedStoredAndShownByTheNextSplash() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsHelper prefs = new PrefsHelper(main);
        // imgVersion is written with the other values, so reaching 2 means the start and end
        // strings are stored as well.
        TestHost.idleUntil(() -> prefs.readInt("imgVersion") == 2);

        assertEquals(2, prefs.readInt("imgVersion"));
        assertEquals("4102444800", prefs.readString("startdate", ""));
        assertEquals("4105123200", prefs.readString("endtdate", ""));
        String dir = AppUtils.getAppDirectory(main);
        // The stored logo.png must match byte for byte the splash.png file the server sends, and
        // no logo.tmp may remain.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/splash.png").toPath()),
                Files.readAllBytes(new File(dir + "logo.png").toPath()));
        assertFalse(new File(dir + "logo.tmp").exists());

        ImageView logo = Robolectric.buildActivity(WelComeActivity.class).setup().get().findViewById(R.id.welcome_logo);
        // While the stored start time lies ahead, the splash keeps the icon resource. The start is
        // then rewritten as one second ago in seconds (milliseconds divided by 1000), so the next
        // splash loads the 90-pixel-wide downloaded image.
        assertEquals(R.drawable.icon, shadowOf(logo.getDrawable()).getCreatedFromResId()); // its days have not begun
        prefs.writeString("startdate", "" + (System.currentTimeMillis() / 1000 - 1)); // now they have
        logo = Robolectric.buildActivity(WelComeActivity.class).setup().get().findViewById(R.id.welcome_logo);
        assertEquals(90, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth()); // splash.png
    }
}
