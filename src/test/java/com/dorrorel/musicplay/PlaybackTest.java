/*
 * Starts playback the way screens do, through TestHost helpers, and then watches MusicService
 * through Robolectric shadows. These cover the media player's data source and scheduled errors,
 * audio focus and call state, notifications and broadcasts, and the main looper clock. Each test
 * checks one service rule: album and local playback, media eject, notification buttons, completion
 * and shuffle modes, the trial cut-off, error skipping, ducking and calls, plus NonRepeatRandom on
 * its own.
 */
package com.dorrorel.musicplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.TestHost;
import com.dorrorel.unicommusic.UnicomeApplication;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The music service's jobs, started from the screens that start them, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * Read afresh at each use, so assertions see whatever service the application holds at that
     * moment.
     */
    private static MusicService service() {
        return UnicomeApplication.getInstance().getMusicService();
    }

    /**
     * Advancing the looper clock also moves the shadow MediaPlayer's position, which is how songs
     * reach their end or a scheduled error.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean broadcastSent(String action) {
        // Scans every broadcast sent during the test, so an action sent at any earlier point
        // counts.
        for (Intent i : shadowOf(UnicomeApplication.getInstance()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tappingASongOfAnAlbumPlaysTheAlbumFromItWithNotification() throws Exception {
        TestHost.playableSongs(60000);
        // Tapping the second song of a1 loads the whole two-song album and starts at so2.
        TestHost.tapSongOfAlbum("a1", 2);
        idle(10);

        MusicService service = service();
        assertEquals("so2", service.getCurrentSong().getSong_id());
        assertEquals(2, service.getPlaylist().size());
        assertTrue(service.isPlaying());
        // Remote songs are played from a url-encoded path, so the expected source goes through the
        // same MusicService.urlEncode.
        assertEquals(DataSource.toDataSource(MusicService.urlEncode(TestHost.files() + "so2.mp3")),
                shadowOf(service.getPlayer().player).getDataSource());
        assertTrue(broadcastSent("com.dorrorel.unicommusic.music_change"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Applying the notification's RemoteViews shows whether its title and artist images were
        // filled in.
        View bar = notification.contentView.apply(service, null);
        assertNotNull(((ImageView) bar.findViewById(R.id.notiTitle)).getDrawable());
        assertNotNull(((ImageView) bar.findViewById(R.id.notiArtist)).getDrawable());
    }

    @Test
    public void aLocalSongIsPlayedFromItsFile() throws Exception {
        File mp3 = TestHost.tapLocalSong();
        assertTrue(service().isPlaying());
        assertEquals(DataSource.toDataSource(mp3.getPath()), shadowOf(service().getPlayer().player).getDataSource());

        // A media eject broadcast must stop the player and leave it unprepared.
        UnicomeApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///sdcard")));
        idle(10);
        assertFalse(service().isPlaying());
        assertFalse(service().isPlayerPrepared());

        // the device's player refuses a file that is gone: a toast, and the next tap plays
        ShadowMediaPlayer.addException(DataSource.toDataSource(mp3.getPath()), new java.io.FileNotFoundException(mp3.getPath()));
        // The shadow player now throws when the service sets this file as its source.
        TestHost.tapLocalSong();
        // The expected toast is compared exactly as the app stores it; the same text is checked
        // after a playback error below.
        assertEquals("\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649", TestHost.latestToast());
        TestHost.playableSongs(60000);
        // An album tap after the failed local song must still play, which shows the service
        // recovered.
        TestHost.tapSongOfAlbum("a1", 1);
        idle(10);
        assertTrue(service().isPlaying());
    }

    @Test
    public void notificationButtonsPauseResumeAndSkip() throws Exception {
        TestHost.playableSongs(60000);
        TestHost.tapSongOfAlbum("a1", 1);
        idle(10);
        // The buttons of the applied views send the same intents the status bar would.
        View bar = shadowOf(service()).getLastForegroundNotification().contentView.apply(service(), null);

        bar.findViewById(R.id.notiPlayStop).performClick();
        idle(10);
        assertFalse(service().isPlaying());
        bar.findViewById(R.id.notiPlayStop).performClick();
        idle(10);
        assertTrue(service().isPlaying());
        bar.findViewById(R.id.notiNext).performClick();
        idle(10);
        assertEquals("so2", service().getCurrentSong().getSong_id());
        assertTrue(service().isPlaying());

        service().setPlaylist(new java.util.ArrayList<com.dorrorel.unicommusic.item.Song>()); // as an empty playlist's "play all" does
        service().stopPlayer();
        // With an empty playlist and the player stopped, next finds nothing to play and playback
        // stays off.
        bar.findViewById(R.id.notiNext).performClick();
        idle(10);
        assertFalse(service().isPlaying());
    }

    @Test
    public void aSongsEndGoesOnAsTheModeSays() throws Exception {
        // Songs of 1000ms end inside each idle(1100), so every wait sees exactly one completion.
        TestHost.playableSongs(1000);
        // Album a4 holds two songs here, so the indices can only alternate between 0 and 1.
        TestHost.tapSongOfAlbum("a4", 1);
        idle(10);
        assertEquals(0, service().getCurrentIndex());
        idle(1100); // list order (the start mode): next song, then round to the first
        assertEquals(1, service().getCurrentIndex());
        idle(1100);
        assertEquals(0, service().getCurrentIndex());
        assertTrue(service().isPlaying());

        service().setCompletionMode(0); // one song: again
        idle(1100);
        assertEquals(0, service().getCurrentIndex());
        assertTrue(service().isPlaying());

        service().setCompletionMode(1);
        service().setShuffleMode(1); // shuffle never repeats the song that ended
        idle(1100);
        // With two songs, never repeating forces shuffle to alternate, which makes the result
        // deterministic.
        assertEquals(1, service().getCurrentIndex());
        idle(1100);
        assertEquals(0, service().getCurrentIndex());

        service().setShuffleMode(0);
        service().setCompletionMode(3); // repeat: on through the list
        idle(1100);
        assertEquals(1, service().getCurrentIndex());
        assertTrue(service().isPlaying());
    }

    @Test
    public void aDestroyedServiceStopsItsProgressTick() {
        // The service is built without being bound or playing, so only its own create and destroy
        // steps act on progressTimer.
        MusicService service = org.robolectric.Robolectric.buildService(MusicService.class).create().destroy().get();
        assertFalse(service.progressTimer.hasMessages(1));
    }

    @Test
    public void shuffleNeverDrawsTheSameIndexTwiceInARow() {
        NonRepeatRandom random = new NonRepeatRandom();
        boolean[] seen = new boolean[3];
        // 300 draws over 3 values check that each draw differs from the one before it and that
        // every value turns up.
        int last = random.next(3);
        for (int i = 0; i < 300; i++) {
            int next = random.next(3);
            assertNotEquals(last, next);
            seen[next] = true;
            last = next;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
        // With one value there is nothing else to pick, so 0 must still come back.
        assertEquals(0, random.next(1));
    }

    @Test
    public void aTrialOfASongNotBoughtPausesAfterThirtySeconds() throws Exception {
        TestHost.playableSongs(60000);
        TestHost.tapSongOfAlbum("a2", 1);
        // Choosing an unbought album brings up a dialog, and its first button accepts the trial.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_basic_button1).performClick();
        idle(10);
        assertTrue(service().isPreviewOnly());
        android.widget.ListView rows = org.robolectric.Robolectric.buildActivity(com.dorrorel.unicommusic.ShowPlayListActivity.class)
                .setup().get().findViewById(R.id.playListView);
        // Starting the same song again from the playlist screen must keep the trial flag.
        rows.performItemClick(null, 0, 0); // the playlist screen goes on with the trial
        idle(10);
        assertTrue(service().isPreviewOnly());
        // About 29s in, the song still plays; about 2s later it is paused and a toast is shown,
        // which brackets the 30s limit.
        idle(29000);
        assertTrue(service().isPlaying());
        idle(2000);
        assertFalse(service().isPlaying());
        assertEquals("\u0633\u0649\u0646\u0627\u0642 \u0626\u0627\u06ad\u0644\u0627\u0634 \u0626\u0627\u062e\u0649\u0631\u0644\u0627\u0634\u062a\u0649\u060c\u0633\u06d0\u062a\u0649\u06cb\u0649\u0644\u0649\u067e \u062f\u0627\u06cb\u0627\u0645\u0649\u0646\u0649 \u0626\u0627\u06ad\u0644\u0627\u06ad",
                TestHost.latestToast());
    }

    @Test
    public void aPlaybackErrorToastsAndSkipsToTheNextSong() throws Exception {
        TestHost.playableSongs(60000);
        // A 60000ms item with an error scheduled 1000ms in, so idle(1100) crosses it.
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(60000, 0);
        broken.scheduleErrorAtOffset(1000, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // The key uses the url-encoded path so that it matches the source the service sets.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MusicService.urlEncode(TestHost.files() + "so1.mp3")), broken);
        TestHost.tapSongOfAlbum("a1", 1);
        idle(1100);
        assertEquals("\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649", TestHost.latestToast());
        // After the error the service moves on to so2, keeps playing and sends the error
        // broadcast.
        assertEquals("so2", service().getCurrentSong().getSong_id());
        assertTrue(service().isPlaying());
        assertTrue(broadcastSent("com.dorrorel.unicommusic.error"));
    }

    @Test
    public void focusLossAndCallsPauseAndPlaybackResumesAfter() throws Exception {
        TestHost.playableSongs(60000);
        TestHost.tapSongOfAlbum("a1", 1);
        idle(10);
        Context app = UnicomeApplication.getInstance();
        // The listener the service passed in its last focus request, so focus changes can be
        // delivered to it directly.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle(10);
        assertFalse(service().isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle(1000);
        assertTrue(service().isPlaying());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        idle(1000);
        // Ducking lowers the volume to 0.2 and regaining focus brings back 1.0, without stopping
        // playback.
        assertEquals(0.2f, service().volume, 0.001f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle(1000);
        assertEquals(1.0f, service().volume, 0.001f);
        assertTrue(service().isPlaying());

        org.robolectric.shadows.ShadowTelephonyManager phone =
                shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Ringing and an active call both keep playback paused; only a return to idle resumes it.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(10);
        assertFalse(service().isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle(10);
        assertFalse(service().isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(10);
        assertTrue(service().isPlaying());
    }
}
