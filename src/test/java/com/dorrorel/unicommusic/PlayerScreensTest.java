/*
 * Exercises the player screen, the current playlist screen and the mini player panel against the
 * application's bound MusicService. Tests first make songs playable through TestHost and tap a
 * song of an album so the service has a playlist. They then build the screen and advance the main
 * looper's clock with idle, so the screens' delayed progress updates run. Assertions read the
 * shown text together with the service's state: current song, playing, and shuffle and completion
 * modes. DeviceMediaProvider is registered as the media provider so that the ringtone path can
 * insert a local song.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.dialog.ShareDialog;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.MiniPlayerPanel;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player screen (controls, info page), the current playlist screen and the mini player panel. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    private static MusicService service() {
        // All screens share this one service through the application's binding.
        return UnicomeApplication.getInstance().getMusicService();
    }

    private static void idle(int ms) {
        // idleFor advances the looper clock by ms and runs every post that becomes due, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playerControlsSeekBarAndTimes() throws Exception {
        TestHost.playableSongs(200000);
        // Row 1 of a1 is so1, which the prev check below returns to.
        TestHost.tapSongOfAlbum("a1", 1);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        assertEquals("باھار كەلدى", text(player, R.id.uyghur_view));
        idle(3000);
        // After 3000 ms the elapsed display reads 0:02 or 0:03, depending on when playback began.
        // The 200000 ms song is 200 s, shown as 3:20.
        assertTrue(text(player, R.id.current_time).matches("0:0[23]"));
        assertEquals("3:20", text(player, R.id.total_time));

        SeekBar bar = player.findViewById(R.id.progress);
        bar.setProgress(100000); // as a drag does, then tells the listener it came from the user
        // Setting the progress alone does not seek; the listener call with fromUser true does.
        // 100000 ms is 1:40, and one more second keeps the display within 1:4x.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100000, true);
        idle(1000);
        assertTrue(text(player, R.id.current_time).startsWith("1:4"));

        // The play button toggles: the first click pauses, the second resumes.
        player.findViewById(R.id.btn_play).performClick();
        assertFalse(service().isPlaying());
        player.findViewById(R.id.btn_play).performClick();
        assertTrue(service().isPlaying());
        player.findViewById(R.id.btn_next).performClick();
        // The short idle lets the song change reach the screen before its title is read.
        idle(10);
        assertEquals("گۈل باغچىسى", text(player, R.id.uyghur_view));
        player.findViewById(R.id.btn_prev).performClick();
        idle(10);
        assertEquals("so1", service().getCurrentSong().getSong_id());

        player.findViewById(R.id.btn_more).performClick();
        assertEquals(ShowPlayListActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoPageVolumeModesSaveShareAndRingtone() throws Exception {
        TestHost.playableSongs(200000);
        TestHost.tapSongOfAlbum("a1", 1);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();

        SeekBar volume = player.findViewById(R.id.volum);
        // Progress 3 from the user sets the music stream volume to 3.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
        assertEquals(3, ((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        View mode = player.findViewById(R.id.mode); // list order → one song → shuffle → list order
        // The asserted values follow that cycle: completion mode 0 first, then shuffle 1, then
        // shuffle 0 with completion mode 1.
        mode.performClick();
        assertEquals(0, service().getCompletionMode());
        mode.performClick();
        assertEquals(1, service().getShuffleMode());
        mode.performClick();
        assertEquals(0, service().getShuffleMode());
        assertEquals(1, service().getCompletionMode());

        player.findViewById(R.id.controllerSave).performClick();
        // Save starts GeDan_Activity for a result with TYPE SAVE.
        Intent save = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(GeDan_Activity.class.getName(), save.getComponent().getClassName());
        assertEquals("SAVE", save.getStringExtra("TYPE"));
        player.findViewById(R.id.controllerShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        ArrayList<Song> fromDb = new ArrayList<Song>(); // a song read back from the DB has no billdata
        fromDb.add(service().getCurrentSong());
        fromDb.get(0).setBilldata(null);
        // Restarting playback with that song makes it current; save then starts no activity for a
        // song whose billdata is null.
        service().startPlayback(null, fromDb, 0, false);
        player.findViewById(R.id.controllerSave).performClick();
        assertNull(shadowOf(player).getNextStartedActivityForResult());

        // The provider is registered under the authority "media" so the ringtone insert reaches
        // DeviceMediaProvider.
        Robolectric.setupContentProvider(DeviceMediaProvider.class, "media");
        TestHost.tapLocalSong(); // a local song is offered as ringtone
        player.findViewById(R.id.setting).performClick();
        assertEquals("\u062a\u0649\u0644\u0641\u06c7\u0646 \u0643\u06d5\u0644\u06af\u06d5\u0646\u062f\u0649\u0643\u0649 \u0642\u0648\u06ad\u063a\u06c7\u0631\u0627\u0642 \u0626\u0627\u06cb\u0627\u0632\u0649\u063a\u0627 \u062a\u0648\u063a\u0631\u0644\u0627\u0645\u0633\u0649\u0632\u061f",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_basic_message)).getText().toString());
        // For a local song, the setting button opens a confirmation dialog; button2 confirms, and
        // a success toast follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_basic_button2).performClick();
        assertEquals("ئۇتۇقلۇق بولدى", TestHost.latestToast());
        // Confirming leaves a default ringtone URI set.
        assertNotNull(android.media.RingtoneManager.getActualDefaultRingtoneUri(player, android.media.RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void playlistScreenMarksThePlayingRowAndPlaysATappedRow() throws Exception {
        TestHost.playableSongs(200000);
        TestHost.tapSongOfAlbum("a1", 2);
        ShowPlayListActivity list = Robolectric.buildActivity(ShowPlayListActivity.class).setup().visible().get();
        ListView rows = list.findViewById(R.id.playListView);
        shadowOf(rows).populateItems();
        // Row 1, the song tapped through tapSongOfAlbum, carries the indicator; the other rows
        // keep it invisible.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.indicator).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.indicator).getVisibility());

        shadowOf(rows).performItemClick(0);
        idle(10);
        assertEquals("so1", service().getCurrentSong().getSong_id());
        assertTrue(service().isPlaying());
        // Playing row 0 moves the indicator onto that row.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void miniPlayerShowsTheSongAndOpensThePlayer() throws Exception {
        TestHost.server();
        TestHost.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MiniPlayerPanel panel = findPanel(main.getWindow().getDecorView());
        panel.getChildAt(0).performClick();
        // With an empty playlist, tapping the panel gives a toast instead of opening the player.
        assertEquals("ناخشا تېزىملىكى قۇرۇقكەن", TestHost.latestToast());

        TestHost.playableSongs(200000);
        // so1's URL is registered the way MusicService.urlEncode builds it, so the player finds
        // it. The media info gives a 200000 ms duration and a 500 ms preparation delay: the
        // spinner shows until preparation ends, and idling 600 ms passes it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MusicService.urlEncode(TestHost.files() + "so1.mp3")),
                new ShadowMediaPlayer.MediaInfo(200000, 500));
        TestHost.tapSongOfAlbum("a1", 1);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.progressBar1).getVisibility());
        idle(600);
        assertEquals(View.GONE, panel.findViewById(R.id.progressBar1).getVisibility());
        assertEquals("باھار كەلدى", ((TextView) panel.findViewById(R.id.txtsong_name)).getText().toString());
        assertEquals("ئابدۇللا", ((TextView) panel.findViewById(R.id.textView_singer)).getText().toString());
        idle(2000);
        // After 2000 ms of playback the bar's progress, counted in ms, is past 1000.
        assertTrue(((SeekBar) panel.findViewById(R.id.musicProgress)).getProgress() > 1000);

        panel.findViewById(R.id.next_btn).performClick();
        assertFalse(service().isPlaying());
        panel.getChildAt(0).performClick();
        // With a song loaded, the same tap on the panel opens PlayerActivity.
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The media provider as a device has it: Robolectric's fake, which refuses the _data column that the device's provider takes. */
    public static final class DeviceMediaProvider extends android.content.ContentProvider {
        /**
         * Every call is delegated to this fake, which is held rather than extended.
         */
        final org.robolectric.fakes.FakeMediaProvider fake = new org.robolectric.fakes.FakeMediaProvider();

        @Override
        public boolean onCreate() {
            // The fake needs the context attached before any query or insert.
            fake.attachInfo(getContext(), null);
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Dropping the DATA column before delegating lets the fake accept an insert that
            // carries it.
            values.remove(android.provider.MediaStore.MediaColumns.DATA);
            return fake.insert(uri, values);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return fake.getType(uri);
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            return fake.query(uri, columns, where, args, order);
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
            return fake.update(uri, values, where, args);
        }

        @Override
        public int delete(android.net.Uri uri, String where, String[] args) {
            return fake.delete(uri, where, args);
        }
    }

    /**
     * Searches the view tree depth first and returns the first MiniPlayerPanel found, or null if
     * there is none.
     */
    private static MiniPlayerPanel findPanel(View view) {
        if (view instanceof MiniPlayerPanel) {
            return (MiniPlayerPanel) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                MiniPlayerPanel found = findPanel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
