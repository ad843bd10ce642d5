/*
 * Opens the album detail screen for test-server albums and drives it as a user would. It checks
 * the header and the rows, and that tapping a free song plays it in full. A paid song offers buy
 * or trial, buying first asks for a login and then reaches billing, and a bought song plays among
 * the album's playable songs. Saving the album reports the server's answer. Each test binds a
 * fresh music service in host, and billingBackToUnpaid resets billing afterwards so a paid setting
 * cannot leak into later tests.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.ApiRequests;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Album detail (20006): header, songs, play / buy / trial, save (90009). */
@RunWith(RobolectricTestRunner.class)
public class MusicListDetailActivityTest {
    static final String USER = "13800138000";
    /**
     * The bound service whose current song and preview flag show what a tap played.
     */
    MusicService service;

    @Before
    public void host() {
        TestHost.server();
        service = TestHost.musicServiceForBinding();
        UnicomeApplication.getInstance().bindMusicService();
    }

    @After
    public void billingBackToUnpaid() {
        TestHost.server().setBillingPaid(false);
    }

    MusicListDetailActivity open(String albumId, boolean loggedIn) throws Exception {
        // The static field is set to null before each open so it no longer holds the value from an
        // earlier test's Application. This must happen before the login is written and the
        // activity is built.
        Field requestPrefs = ApiRequests.class.getDeclaredField("prefs"); // kept from the first Application
        requestPrefs.setAccessible(true);
        requestPrefs.set(null, null);
        new PrefsHelper(UnicomeApplication.getInstance()).writeString("userisdn", loggedIn ? USER : "");
        MusicListDetailActivity detail = Robolectric.buildActivity(MusicListDetailActivity.class,
                new Intent().putExtra("keyalbumid", albumId)).setup().visible().get();
        // Every album used here has exactly two songs, so the wait ends only once the header and
        // both rows have loaded.
        assertTrue(TestHost.idleUntil(() -> detail.album != null && detail.songs.size() == 2));
        return detail;
    }

    static void tapRow(MusicListDetailActivity detail, int row) {
        ListView list = detail.findViewById(R.id.list);
        // Positions count the header as 0, so row 1 is the album's first song (songs.get(0)) and
        // row 2 the second.
        list.performItemClick(null, row, row);
    }

    static void press(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // press acts on the dialog shown last and fails if it is not showing, so each call must
        // follow a tap or press that opened one.
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
    }

    @Test
    public void showsTheAlbumAndPlaysTheTappedFreeSong() throws Exception {
        MusicListDetailActivity detail = open("a1", false);
        View header = detail.adapter.getView(0, null, detail.findViewById(R.id.list));
        assertEquals("باھار", ((TextView) header.findViewById(R.id.album_name)).getText().toString());
        String info = ((TextView) header.findViewById(R.id.singer_info)).getText().toString();
        assertTrue(info, info.contains("ئابدۇللا") && info.contains(":0"));
        View row = detail.adapter.getView(2, null, detail.findViewById(R.id.list));
        assertEquals("گۈل باغچىسى", ((TextView) row.findViewById(R.id.music_name)).getText().toString());

        tapRow(detail, 2);
        assertEquals("so2", service.getCurrentSong().getSong_id());
        assertFalse(service.isPreviewOnly());

        // Clearing album lets the wait below notice when the reload answers. A count still at 2
        // afterwards shows that the reload replaced the songs instead of appending them.
        detail.album = null;
        detail.loadSongs(); // a reload, as the error view's retry does, replaces the songs
        assertTrue(TestHost.idleUntil(() -> detail.album != null));
        assertEquals(2, detail.songs.size());
        assertEquals(View.VISIBLE, detail.listView.getVisibility());
    }

    @Test
    public void aPaidSongOffersBuyOrTrialAndTheTrialPlaysThatSongAsAPreview() throws Exception {
        MusicListDetailActivity detail = open("a2", false);
        tapRow(detail, 2);
        press(R.id.dialog_basic_button1); // "سىناق ئاڭلاي" (trial)
        assertEquals("so4", service.getCurrentSong().getSong_id());
        // Trial plays the tapped paid song itself (so4), flagged as a preview.
        assertTrue(service.isPreviewOnly());
    }

    @Test
    public void buyingAsksForALoginFirstThenGoesThroughBillingWhichAnswersUnpaid() throws Exception {
        MusicListDetailActivity detail = open("a2", false);
        tapRow(detail, 1);
        // With no stored user, the buy button leads to a second dialog, whose button2 starts the
        // login screen for a result.
        press(R.id.dialog_basic_button2); // buy
        press(R.id.dialog_basic_button2); // log in
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(DengLu_Activity.class.getName(), login.getComponent().getClassName());
        new PrefsHelper(detail).writeString("userisdn", USER);
        // Writing the user and returning result code 2001 with the number completes the login, so
        // the next buy goes straight to billing.
        shadowOf(detail).receiveResult(login, 2001, new Intent().putExtra("userNumber", USER));

        tapRow(detail, 1);
        press(R.id.dialog_basic_button2);
        assertTrue(TestHost.idleUntil(() -> "پۇل تۆلەش تاماملانمىدى".equals(TestHost.latestToast())));
        assertFalse(detail.loadingDialog.isShowing());
        // Unpaid billing ends with a failure toast, the loading dialog gone and the first song
        // still unbought (isbuy 0).
        assertEquals(0, detail.songs.get(0).getIsbuy());
    }

    @Test
    public void aBoughtSongPlaysItselfAmongTheAlbumsPlayableSongs() throws Exception {
        TestHost.server().setBillingPaid(true);
        TestHost.playableSongs(60000);
        MusicListDetailActivity detail = open("a3", true);
        // Row 2 is so6 and row 1 is so5.
        tapRow(detail, 2); // the free so6 queues only the playable songs: so5 is not bought yet
        // Only one song is queued because so5 is not yet bought.
        assertEquals(1, service.getPlaylist().size());
        tapRow(detail, 1);
        press(R.id.dialog_basic_button2);
        // Billing answers paid in this test, so after the buy the first song's isbuy flips to 1.
        assertTrue(TestHost.idleUntil(() -> detail.songs.get(0).getIsbuy() == 1));

        tapRow(detail, 1);
        assertEquals("so5", service.getCurrentSong().getSong_id());
        // The bought so5 now plays in full, not as a preview.
        assertFalse(service.isPreviewOnly());
    }

    @Test
    public void savingTheAlbumReportsTheServersAnswerAndAFailureLeavesNoDialog() throws Exception {
        MusicListDetailActivity detail = open("a1", true);
        View header = detail.adapter.getView(0, null, detail.findViewById(R.id.list));
        // The header's menu button opens the album popup; item 0 of its list is the save entry.
        header.findViewById(R.id.album_buy_menu).performClick();
        ((ListView) detail.dialogCallback.albumPopup.getContentView().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        assertTrue(TestHost.idleUntil(() -> "ساقلاندى.".equals(TestHost.latestToast())));
        assertFalse(detail.loadingDialog.isShowing());

        // With the server unreachable, the same save fails. The finally block restores
        // reachability even if the wait fails, so later tests are unaffected.
        TestHost.reachable(false);
        try {
            header.findViewById(R.id.album_buy_menu).performClick();
            ((ListView) detail.dialogCallback.albumPopup.getContentView().findViewById(R.id.listView)).performItemClick(null, 0, 0);
            assertTrue(TestHost.idleUntil(() -> "ئەۋەتىش مەغلۇپ بولدى.".equals(TestHost.latestToast())));
        } finally {
            TestHost.reachable(true);
        }
        // Both the success and the failure path dismiss the loading dialog.
        assertFalse(detail.loadingDialog.isShowing());
    }
}
