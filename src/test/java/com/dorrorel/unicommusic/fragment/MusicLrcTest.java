/*
 * Tests the player's lyrics view end to end. A song tapped from an album is played, the lyric
 * service saves its .lrc under the public Music directory's lyric folder, and LrcView shows lines
 * in step with playback; a vertical drag picks a line and seeks to its time. Setup marks external
 * storage as mounted and answers any bind to DownMusicLrc with the binder of a service built in
 * the test. Because the download finishes asynchronously, tests sleep while idling the looper,
 * then read the app's broadcast history and the empty text LrcView shows.
 */
package com.dorrorel.unicommusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.service.DownMusicLrc;
import com.dorrorel.unicommusic.PlayerActivity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.TestHost;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.LrcLine;
import com.dorrorel.unicommusic.view.LrcView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The lyrics page of the player: download once, parse, show in step, drag to seek, and its texts. */
@RunWith(RobolectricTestRunner.class)
public class MusicLrcTest {

    @Before
    public void deviceWithCardAndLyricService() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UnicomeApplication app = UnicomeApplication.getInstance();
        // Any bindService for DownMusicLrc receives this binder, so the lyric panel can connect
        // within the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownMusicLrc.class),
                new ComponentName(app, DownMusicLrc.class), Robolectric.setupService(DownMusicLrc.class).onBind(new Intent()));
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Counts every broadcast the app has sent with this action so far, so tests compare counts
     * before and after a step.
     */
    private static int broadcasts(String action) {
        int n = 0;
        for (Intent i : shadowOf(UnicomeApplication.getInstance()).getBroadcastIntents()) {
            n += action.equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    private static void waitFor(File file) throws InterruptedException {
        // Polls for up to 250 × 20 ms = 5 s, idling the looper on each round so main-thread
        // callbacks run. The extra 50 ms after the file appears gives the write and its follow-up
        // callbacks time to finish.
        for (int i = 0; i < 250 && !file.exists(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        Thread.sleep(50);
        idle(0);
    }

    private static void touch(LrcView view, int action, float y) {
        // downTime is 0 and eventTime is now. Each event is followed by drawing the view into a
        // 200×400 bitmap, as the screen would.
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
        view.draw(new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void lyricsAreDownloadedOnceShownInStepAndADraggedLineSeeks() throws Exception {
        TestHost.playableSongs(200000);
        TestHost.tapSongOfAlbum("a1", 2);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        idle(0);
        LrcView lrc = player.findViewById(R.id.main_lrc);
        assertEquals("ئىزدەۋاتىدۇ...", lrc.getEmptyText());
        waitFor(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "lyric/گۈل باغچىسى.lrc"));

        idle(7000); // the line of 00:06.10 is highlighted; dragging one line up picks the line of 00:11.10 (hundredths)
        touch(lrc, MotionEvent.ACTION_DOWN, 200);
        touch(lrc, MotionEvent.ACTION_MOVE, 200 - lrc.getResources().getDisplayMetrics().density * 17 - 2);
        touch(lrc, MotionEvent.ACTION_UP, 180);
        idle(0);
        // The seek lands at 11100 ms, within 20 ms: 00:11.10 is read as 11 s plus 10 hundredths.
        assertEquals(11100, UnicomeApplication.getInstance().getMusicService().getDuration(), 20);
        // Shows the same reading on its own: [00:05.50] gives 5 s + 50 hundredths = 5500 ms.
        assertEquals(5500, LrcLine.parseLyrics("[00:05.50]x").get(0).timeMillis);

        // A second player for the same song must not start another download: the begin broadcast
        // count stays at 1.
        Robolectric.buildActivity(PlayerActivity.class).setup();
        idle(0);
        assertEquals(1, broadcasts("com.dorrorel.unicommusic.download.lrcdownbegin"));

        // The panel is added to the player but its lyric service is not yet connected at the time
        // of the check.
        MusicLrc panel = MusicLrc.newInstance(); // until its lyric service connects, a song with lyrics is not said to have none
        player.getSupportFragmentManager().beginTransaction().add(panel, null).commit();
        player.getSupportFragmentManager().executePendingTransactions();
        assertEquals("ناخشا تىكىستى ئىزدەش", panel.lrcView.getEmptyText());
    }

    @Test
    public void songsWithoutOrWithABrokenLyricShowTheirTexts() throws Exception {
        TestHost.playableSongs(200000);
        TestHost.tapSongOfAlbum("a1", 1);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        idle(0);
        LrcView lrc = player.findViewById(R.id.main_lrc);
        MusicService service = UnicomeApplication.getInstance().getMusicService();
        ArrayList<Song> songs = service.getPlaylistCopy();
        // The playlist copy is edited, then handed back through startPlayback. Song 0 now has no
        // lyric url, and song 1 points at a file that does not exist.
        songs.get(0).setLrc_url(null);
        songs.get(1).setLrc_url(TestHost.files() + "missing.lrc");

        service.startPlayback(null, songs, 0, false);
        idle(0);
        assertEquals("تېكىستى يوقكەن", lrc.getEmptyText());
        service.startPlayback(null, songs, 1, false);
        // Waits up to 100 × 20 ms for the failure broadcast before checking the empty text.
        for (int i = 0; i < 100 && broadcasts("com.dorrorel.unicommusic.download.failedlyrc") == 0; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals("مەغلۇپ بولدى،چىكىپ قايتا سىناڭ", lrc.getEmptyText());
        int tries = broadcasts("com.dorrorel.unicommusic.download.lrcdownbegin");
        // The retry sends its begin broadcast synchronously, so no idling is needed before the
        // count is checked.
        lrc.performClick(); // a tap retries
        assertEquals(tries + 1, broadcasts("com.dorrorel.unicommusic.download.lrcdownbegin"));

        ArrayList<String> drawn = new ArrayList<String>(); // a view made in code draws its text too
        // The Canvas subclass records each drawText call instead of drawing.
        new LrcView(player).draw(new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // A fresh view with no lyrics draws exactly one text.
        assertEquals(1, drawn.size());
    }
}
