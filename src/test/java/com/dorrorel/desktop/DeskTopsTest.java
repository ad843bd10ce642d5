/*
 * Creates the home-screen widget twice through ShadowAppWidgetManager. The first time nothing has
 * played, and its play button must open WelComeActivity. The second time album a1 is playing
 * through TestHost, and the widget must show cover art and the stop icon, while its play, next and
 * previous buttons must act on the bound MusicService.
 */
package com.dorrorel.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.TestHost;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.WelComeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget: idle it opens the app; with music it shows the song and its buttons reach the service. */
@RunWith(RobolectricTestRunner.class)
public class DeskTopsTest {

    private static void idle(int ms) {
        // Advances the main looper clock by ms so that posted and delayed work, such as service
        // commands sent by widget clicks, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void idleWidgetOpensTheAppAndAPlayingOneControlsTheService() throws Exception {
        UnicomeApplication app = UnicomeApplication.getInstance();
        TestHost.bindMusicService(); // the app runs, nothing played yet
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(DeskTops.class, R.layout.desktopview);
        widgets.getViewFor(id).findViewById(R.id.playPauseButton).performClick();
        // While idle, the play button's intent targets the launch screen, not the service.
        assertEquals(WelComeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A long song length keeps the first song playing throughout, so only the buttons change
        // the current song.
        TestHost.playableSongs(200000);
        TestHost.tapSongOfAlbum("a1", 1);
        idle(10);
        MusicService service = app.getMusicService();
        // A widget created while music plays is filled from the playing state, unlike the idle one
        // above.
        int playing = widgets.createWidget(DeskTops.class, R.layout.desktopview); // a widget updated while music plays
        View widget = widgets.getViewFor(playing);
        assertNotNull(((ImageView) widget.findViewById(R.id.titleImageView)).getDrawable());
        // The icon is identified by the resource it was created from, which the test expects to be
        // the stop image while playing.
        assertEquals(R.drawable.new_notification_stop,
                shadowOf(((ImageView) widget.findViewById(R.id.playPauseButton)).getDrawable()).getCreatedFromResId());

        widget.findViewById(R.id.playPauseButton).performClick();
        idle(10);
        assertFalse(service.isPlaying());
        widget.findViewById(R.id.nextButton).performClick();
        idle(10);
        // next moves from so1 to so2 and prev comes back, which ties the buttons to the album's
        // playlist order.
        assertEquals("so2", service.getCurrentSong().getSong_id());
        widget.findViewById(R.id.prevButton).performClick();
        idle(10);
        assertEquals("so1", service.getCurrentSong().getSong_id());
    }
}
