/*
 * Shared helpers for the Robolectric tests. server() starts one ApiServer for the whole JVM on the
 * port given in the unicom.baseUrl system property, files() builds that server's file URL base,
 * and reachable points ApiRequests' static baseUrl at the server or at port 1 so requests fail.
 * musicServiceForBinding and bindMusicService give UnicomeApplication a real MusicService binder,
 * and tapLocalSong and tapSongOfAlbum build screens and tap songs on them. Network replies arrive
 * on background threads, so the polling loops alternate real sleeps with main-looper idling.
 */
package com.dorrorel.unicommusic;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.musicplay.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.ApiServer;

/** What the device gives the app under Robolectric: the stand-in API server on loopback and a bindable music service. */
public final class TestHost {
    /**
     * Null until the first server() call, then kept for the rest of the JVM, so every test class
     * shares one server.
     */
    private static ApiServer server;

    private TestHost() {
    }

    /** Starts the stand-in server once, on the port of the address that the surefire property unicom.baseUrl names. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                // unicom.baseUrl must name an explicit port, because only getPort() is passed to
                // ApiServer.start.
                server = ApiServer.start(java.net.URI.create(System.getProperty("unicom.baseUrl")).getPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Points the app's requests at the stand-in, or (false) at a closed port so that they fail. */
    public static void reachable(boolean yes) throws Exception {
        // baseUrl is a static field, so the choice stays in force for later tests until
        // reachable(true) restores it.
        java.lang.reflect.Field url = com.dorrorel.unicommusic.util.ApiRequests.class.getDeclaredField("baseUrl");
        url.setAccessible(true);
        url.set(null, yes ? System.getProperty("unicom.baseUrl") : "http://127.0.0.1:1/unicomapi/index.php");
    }

    /** The text of the latest toast: ToastUtil shows it in its own view, as the text view tvToust. */
    public static String latestToast() {
        // Returns null when no toast has been shown. Otherwise it reads tvToust from the toast's
        // custom view rather than the plain toast text.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.tvToust)).getText().toString();
    }

    /** Creates MusicService and lets bindService hand its binder to the app, as the system does on a device. */
    public static MusicService musicServiceForBinding() {
        // Robolectric does not run a real bind. Registering this binder for the MusicService
        // component makes the app's bindService connect to it, and the service must be created
        // before onBind is called on it.
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        UnicomeApplication app = UnicomeApplication.getInstance();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                controller.get().onBind(new Intent(app, MusicService.class)));
        return controller.get();
    }

    /** Base of the stand-in's file URLs (mp3, lrc, images) as its replies name them. */
    public static String files() {
        java.net.URI base = java.net.URI.create(System.getProperty("unicom.baseUrl"));
        return "http://" + base.getHost() + ":" + base.getPort() + "/files/";
    }

    /** Gives the host's MediaPlayer the stand-in's songs so1..so8 (URLs as MusicService encodes them), this long. */
    public static void playableSongs(int durationMs) {
        // Each URL goes through MusicService.urlEncode so the data source matches the string the
        // service hands to MediaPlayer. The second MediaInfo argument is 0, for no preparation
        // delay.
        for (int i = 1; i <= 8; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MusicService.urlEncode(files() + "so" + i + ".mp3")),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
    }

    /** Binds the music service as the splash does (once). */
    public static MusicService bindMusicService() {
        // Binds only when no service is set yet, so repeated calls reuse the first binding. The
        // idle delivers the connection callback before the service is read.
        if (UnicomeApplication.getInstance().getMusicService() == null) {
            musicServiceForBinding();
            UnicomeApplication.getInstance().bindMusicService();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return UnicomeApplication.getInstance().getMusicService();
    }

    /** Stores a local song (a file, and the stand-in's so1 as its URL) as the scan does, shows it in the local songs screen, taps it. */
    public static java.io.File tapLocalSong() throws Exception {
        // An empty file is enough, because MediaPlayer's shadow is given a 60 s duration for its
        // path below.
        java.io.File mp3 = new java.io.File(UnicomeApplication.getInstance().getFilesDir(), "local.mp3");
        mp3.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        com.dorrorel.unicommusic.item.Song song = new com.dorrorel.unicommusic.item.Song();
        song.setSong_id(mp3.getPath());
        song.setSong_name("local");
        song.setLocal(true);
        song.setLocalurl(mp3.getPath());
        song.setUrl(files() + "so1.mp3");
        com.lidroid.xutils.DbUtils.create(UnicomeApplication.getInstance()).saveOrUpdate(song);
        bindMusicService();
        SDSouSuo_Activity local = Robolectric.buildActivity(SDSouSuo_Activity.class).setup().get();
        // The broadcast is sent after the song is saved, so the list holds that song at row 0
        // before the tap.
        local.sendBroadcast(new Intent("com.dorrorel.unicommusic.music_scan_success"));
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) local.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return mp3;
    }

    /** Binds the music service as the splash does, opens the album's screen, waits for its songs, taps a row (0 = header). */
    public static MusicListDetailActivity tapSongOfAlbum(String albumId, int row) throws InterruptedException {
        server();
        bindMusicService();
        MusicListDetailActivity album = Robolectric.buildActivity(MusicListDetailActivity.class,
                new Intent().putExtra("keyalbumid", albumId)).setup().get();
        ListView list = album.findViewById(R.id.list);
        // The adapter count includes the header at row 0, so it must exceed row before the tap.
        // The loop waits up to 250 × 20 ms for the album reply.
        for (int i = 0; i < 250 && list.getAdapter().getCount() <= row; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.performItemClick(null, row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    /** Runs the main looper 20 ms of its clock at a time until the condition holds (network callbacks arrive from a background thread), 4 s at most. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // idleFor advances the main looper's clock 20 ms per turn, so delayed posts also run. 200
        // turns give about 4 s of real time, and the final check is returned whatever its value.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        return condition.getAsBoolean();
    }

    /** A finger drag on the view: dy > 0 pulls down (from the top), dy < 0 pulls up (at the bottom). */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // An upward drag starts low enough to move up by the full distance. For example, dy = -400
        // runs from y 410 to 10, while dy = 100 runs from 10 to 110. The four moves cover quarters
        // of the distance, 10 ms apart, with the release at 50 ms.
        float y = dy > 0 ? 10 : 10 - dy;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the pull view shows its header or footer spinner. */
    public static boolean spinning(View pull) {
        // Looks up both progress views inside the given pull view, so it must contain both ids.
        return pull.findViewById(R.id.pull_to_refresh_progress).getVisibility() == View.VISIBLE
                || pull.findViewById(R.id.pull_to_load_progress).getVisibility() == View.VISIBLE;
    }
}
