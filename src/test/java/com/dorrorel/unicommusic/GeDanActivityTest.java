/*
 * Tests local playlists kept through DbUtils: the list screen with its song counts, naming a new
 * playlist with the in-app keyboard, the SAVE mode that links a song to a playlist, and a
 * playlist's detail screen with playback and row menu actions. The helpers write UserLocalCategory
 * rows and their UserLocalCategoryAndSong links straight into the database before a screen opens.
 * open idles the main looper so the lists are drawn. Rows are read back from each ListView by
 * position, so the assertions rely on playlists showing in the order they were saved.
 */
package com.dorrorel.unicommusic;

import static com.dorrorel.unicommusic.SDSouSuoActivityTest.clickRowMenu;
import static com.dorrorel.unicommusic.TestHost.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.item.UserLocalCategory;
import com.dorrorel.unicommusic.item.UserLocalCategoryAndSong;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Local playlists: the list with counts, adding one, saving a song into one, and a playlist's songs. */
@RunWith(RobolectricTestRunner.class)
public class GeDanActivityTest {

    /**
     * songcount is set from the number of ids given, not from the links. Each id is saved as a
     * local song (with the id as its name) and as a link to the category's id as read after save.
     */
    static UserLocalCategory playlist(String name, String... songIds) throws Exception {
        DbUtils db = DbUtils.create(UnicomeApplication.getInstance());
        UserLocalCategory category = new UserLocalCategory();
        category.setCategoryname(name);
        category.setSongcount(songIds.length);
        db.save(category);
        for (String id : songIds) {
            SDSouSuoActivityTest.song(id, id, true);
            db.save(new UserLocalCategoryAndSong(category.getId(), id));
        }
        return category;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // visible() attaches the window so the ListView lays out child rows that getChildAt can
        // return.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static TextView rowView(Activity activity, int row, int id) {
        // row is a position among the laid-out children, which matches the adapter position only
        // while every row fits on screen.
        return (TextView) ((ListView) activity.findViewById(R.id.album_listview)).getChildAt(row).findViewById(id);
    }

    static List<UserLocalCategory> playlists() throws Exception {
        return DbUtils.create(UnicomeApplication.getInstance()).findAll(UserLocalCategory.class);
    }

    @Test
    public void addsAPlaylistNamedWithTheInAppKeyboardAndListsItWithItsCount() throws Exception {
        playlist("Old", "/a.mp3");
        GeDan_Activity list = open(GeDan_Activity.class, null);
        // One linked song shows a count of 1.
        assertEquals("1 تال ناخشا بار ", rowView(list, 0, R.id.tv_song_count).getText().toString());

        list.findViewById(R.id.titleTextButton).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        // 3000 is the request code of the add screen, and 3001 is the result code that carries the
        // new name.
        assertEquals(3000, add.requestCode);
        TianJiaFenLei_Activity name = open(TianJiaFenLei_Activity.class, add.intent);
        // Pressing the action with an empty name shows a toast and keeps the screen open.
        name.findViewById(R.id.actionImage).performClick();
        assertEquals("ئىسىمنى بوش قويماڭ", latestToast());
        assertFalse(name.isFinishing());

        // The keyboard's listener is taken by reflection, and each character is sent as a key
        // code, typing the name as the in-app keyboard would.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(
                name.findViewById(R.id.keyboard_view), "getOnKeyboardActionListener");
        for (char key : "يېڭى".toCharArray()) {
            keys.onKey(key, new int[] { key });
        }
        name.findViewById(R.id.actionImage).performClick();
        assertTrue(name.isFinishing());
        assertEquals(3001, shadowOf(name).getResultCode());
        assertEquals("يېڭى", shadowOf(name).getResultIntent().getStringExtra("name"));

        // Delivering the result adds a second row for the new name with a count of 0.
        shadowOf(list).receiveResult(add.intent, 3001, shadowOf(name).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("يېڭى", rowView(list, 1, R.id.tv_category_name).getText().toString());
        assertEquals("0 تال ناخشا بار ", rowView(list, 1, R.id.tv_song_count).getText().toString());
    }

    @Test
    public void saveModeLinksTheSongToTheTappedPlaylistOnceAndCountsIt() throws Exception {
        playlist("P1", "/a.mp3");
        playlist("P2");
        // The only stored Song is /a.mp3, from P1.
        Song song = DbUtils.create(UnicomeApplication.getInstance()).findAll(Song.class).get(0);
        Intent save = new Intent().putExtra("TYPE", "SAVE").putExtra("SONG", song);

        GeDan_Activity picker = open(GeDan_Activity.class, save);
        // In SAVE mode a playlist that already holds the song is shown in gray.
        assertEquals(Color.GRAY, rowView(picker, 0, R.id.tv_category_name).getCurrentTextColor());
        ListView rows = picker.findViewById(R.id.album_listview);
        // Tapping P2 links the song and returns 3003.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(3003, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        picker = open(GeDan_Activity.class, save);
        rows = picker.findViewById(R.id.album_listview);
        // On the second open P2 holds the song too, so it is gray. Tapping it again returns
        // RESULT_CANCELED and adds no link.
        assertEquals(Color.GRAY, rowView(picker, 1, R.id.tv_category_name).getCurrentTextColor());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // P2 now counts 1, and /a.mp3 has exactly two links, one in each playlist.
        assertEquals(1, playlists().get(1).getSongcount());
        assertEquals(2, DbUtils.create(UnicomeApplication.getInstance())
                .findAll(UserLocalCategoryAndSong.class, WhereBuilder.b("song_id", "=", "/a.mp3")).size());
    }

    @Test
    public void aPlaylistsSongsPlayFromTheTappedRowAndRemovingOneLowersTheCount() throws Exception {
        MusicService service = TestHost.musicServiceForBinding();
        // The service is bound through the application so that taps in the detail screen reach it.
        UnicomeApplication.getInstance().bindMusicService();
        playlist("P1", "/a.mp3", "/b.mp3");
        GeDan_Activity list = open(GeDan_Activity.class, null);
        ListView playlistRows = list.findViewById(R.id.album_listview);
        playlistRows.performItemClick(playlistRows.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // 3004 is the request code for opening a playlist's songs.
        assertEquals(3004, open.requestCode);
        GeDanXiangXi_Activity detail = open(GeDanXiangXi_Activity.class, open.intent);
        assertEquals("P1", ((TextView) detail.findViewById(R.id.titleTextview)).getText().toString());
        ListView songs = detail.findViewById(R.id.geDanMingxiList);
        assertEquals(2, songs.getChildCount());

        // Tapping row 1 plays /b.mp3 at index 1, so playback keeps the playlist's order and starts
        // from the tapped row.
        songs.performItemClick(songs.getChildAt(1), 1, 1);
        assertEquals("/b.mp3", service.getCurrentSong().getSong_id());
        assertEquals(1, service.getCurrentIndex());

        // Menu item 0 of a row opens the playlist screen in SAVE mode.
        clickRowMenu(songs, 0, 0);
        Intent move = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(GeDan_Activity.class.getName(), move.getComponent().getClassName());
        assertEquals("SAVE", move.getStringExtra("TYPE"));

        // Menu item 1 takes the song out of the playlist: the list shrinks and the count drops to
        // 1, while both Song rows remain stored.
        clickRowMenu(songs, 0, 1);
        assertEquals(1, songs.getChildCount());
        assertEquals(1, playlists().get(0).getSongcount());
        assertEquals(2, DbUtils.create(UnicomeApplication.getInstance()).findAll(Song.class).size());
    }

    @Test
    public void aNewInstallWithoutPlaylistTablesOpensEmptyScreens() {
        // With no playlist rows ever saved, both screens open with empty adapters.
        assertEquals(0, open(GeDan_Activity.class, null).categoryAdapter.getCount());
        Intent intent = new Intent().putExtra("keyalbumid", "1").putExtra("title", "P1");
        assertEquals(0, open(GeDanXiangXi_Activity.class, intent).adapter.getCount());
    }
}
