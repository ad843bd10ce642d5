/*
 * Tests the local songs screen SDSouSuo_Activity over the app's xUtils database. song() saves Song
 * rows directly through DbUtils, open() builds the visible screen and idles so the list is loaded,
 * and rowTitle reads a row's title view. The scan test writes a tagged mp3 to external storage,
 * starts ScanMusic by hand from the intent the screen recorded, and polls until the progress
 * dialog closes. Other tests cover playing from a row through a MusicService bound via TestHost,
 * and the save and delete actions of the row popup menu.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.service.ScanMusic;
import com.dorrorel.service.ScanMusicTest;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.item.UserLocalCategory;
import com.dorrorel.unicommusic.item.UserLocalCategoryAndSong;
import com.lidroid.xutils.DbUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The local songs screen (My Music → local songs). */
@RunWith(RobolectricTestRunner.class)
public class SDSouSuoActivityTest {

    /**
     * A local song uses its id as its localurl path; an online song has no localurl.
     */
    static Song song(String id, String name, boolean local) throws Exception {
        Song song = new Song();
        song.setSong_id(id);
        song.setSong_name(name);
        song.setLocal(local);
        song.setLocalurl(local ? id : null);
        DbUtils.create(UnicomeApplication.getInstance()).saveOrUpdate(song);
        return song;
    }

    static SDSouSuo_Activity open() {
        // visible() attaches the window so the ListView lays out rows and getChildAt returns them.
        // The idle runs the load work posted during setup.
        SDSouSuo_Activity activity = Robolectric.buildActivity(SDSouSuo_Activity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String rowTitle(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_song_title)).getText().toString();
    }

    @Test
    public void scanButtonStoresTheFoundSongsClosesTheDialogAndReloadsTheList() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScanMusicTest.writeTaggedMp3(new File(Environment.getExternalStorageDirectory(), "Music/a.mp3"));
        SDSouSuo_Activity activity = open();

        // btn_more shows the dialog and starts ScanMusic. Robolectric only records started
        // services, so the test builds the service itself from the recorded intent and runs its
        // start command.
        activity.findViewById(R.id.btn_more).performClick();
        assertTrue(activity.dialog.isShowing());
        Intent scan = shadowOf(activity).getNextStartedService();
        assertEquals(ScanMusic.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildService(ScanMusic.class, scan).create().startCommand(0, 1);
        // The scan finishes off the main thread. This loop sleeps 20 ms and idles the main looper,
        // up to 250 times (about 5 s), until the dialog closes. The assertFalse below fails if it
        // never does.
        for (int i = 0; i < 250 && activity.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(activity.dialog.isShowing());
        // The toast counts exactly one song, matching the single file written above.
        assertEquals("جەمىئي1ناخشا ئىزدەپ تاپتى.", TestHost.latestToast());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        // The row title comes from the tags written into the mp3, not from the file name a.mp3.
        assertEquals("Bahar Keldi", rowTitle(activity.listView, 0));
    }

    @Test
    public void tabsShowAllOrCardSongsAndARowPlaysTheShownListFromThatRow() throws Exception {
        // The service is created and wired for binding before bindMusicService, so the application
        // receives this instance, which the assertions below inspect.
        MusicService service = TestHost.musicServiceForBinding();
        UnicomeApplication.getInstance().bindMusicService();
        song("s1", "Online", false);
        song("/sdcard/b.mp3", "Local", true);
        SDSouSuo_Activity activity = open();
        // The default tab lists both the online and the local song.
        assertEquals(2, activity.listView.getChildCount());

        // Tapping row 1 hands the whole shown list (2 songs) to the service as its playlist and
        // starts at index 1.
        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 1);
        assertEquals(1, service.getCurrentIndex());
        assertEquals("Local", service.getCurrentSong().getSong_name());
        assertEquals(2, service.getPlaylist().size());

        // rightTitleButon switches to the card tab, which drops the online song and leaves only
        // the local row.
        activity.findViewById(R.id.rightTitleButon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.listView.getChildCount());
        assertEquals("Local", rowTitle(activity.listView, 0));
    }

    @Test
    public void rowMenuSavesToAPlaylistOrDeletesTheSongAndLowersItsPlaylistCounts() throws Exception {
        // Each category starts with a songcount of 1 and one link row to the local song. Deleting
        // the song must therefore remove both links and bring both counts to 0.
        DbUtils db = DbUtils.create(UnicomeApplication.getInstance());
        Song local = song("/sdcard/b.mp3", "Local", true);
        for (String name : new String[] { "P1", "P2" }) {
            UserLocalCategory category = new UserLocalCategory();
            category.setCategoryname(name);
            category.setSongcount(1);
            db.save(category);
            db.save(new UserLocalCategoryAndSong(category.getId(), local.getSong_id()));
        }
        SDSouSuo_Activity activity = open();

        // Popup item 0 asks GeDan_Activity, for a result, to save the song, passing TYPE "SAVE"
        // and the Song itself.
        clickRowMenu(activity.listView, 0, 0);
        Intent save = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GeDan_Activity.class.getName(), save.getComponent().getClassName());
        assertEquals("SAVE", save.getStringExtra("TYPE"));
        assertEquals("/sdcard/b.mp3", ((Song) save.getSerializableExtra("SONG")).getSong_id());

        // Popup item 1 deletes the song from the adapter and from the database, together with its
        // category links.
        clickRowMenu(activity.listView, 0, 1);
        assertEquals("ئۆچۇرۇلدى", TestHost.latestToast());
        assertEquals(0, activity.adapter.getCount());
        assertTrue(db.findAll(Song.class).isEmpty());
        assertTrue(db.findAll(UserLocalCategoryAndSong.class).isEmpty());
        for (UserLocalCategory category : db.findAll(UserLocalCategory.class)) {
            assertEquals(0, category.getSongcount());
        }
    }

    /** Taps the row's menu icon, then the popup item. */
    static void clickRowMenu(ListView list, int row, int item) {
        // The popup is read from the application's shadow, which records the latest PopupWindow.
        // The idle lets the item handler run, and the assertion requires the popup to be dismissed
        // once a choice is made.
        list.getChildAt(row).findViewById(R.id.iv_menu).performClick();
        PopupWindow popup = shadowOf(UnicomeApplication.getInstance()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.listView);
        items.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }
}
