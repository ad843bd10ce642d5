/*
 * Runs the music scan service once over files written to the emulated external storage, then reads
 * back the Song rows it stored and the last broadcast it sent. One test builds a tree where only
 * some files qualify and checks which were taken, the MP3's tag fields and the reported count. The
 * other starts with one stored song and nothing on storage, and checks that the row stays and a
 * failure action is broadcast.
 */
package com.dorrorel.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.item.Song;
import com.lidroid.xutils.DbUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Which files the scan takes and what it stores and broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ScanMusicTest {

    /**
     * Writes a silent MP3 of 1800 frames (47 s, about 750 KB) that ends in the ID3v1 tag of
     * stubs/server/files/so1.mp3 (title "Bahar Keldi", artist "Abdulla", album "Bahar").
     */
    public static File writeTaggedMp3(File file) throws IOException {
        // The whole sample is read. Its first 417 bytes are repeated as audio frames and its last
        // 128 bytes are taken as the tag, so the sample must be longer than both.
        byte[] small = Files.readAllBytes(Paths.get("stubs/server/files/so1.mp3"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1800 copies of 417 bytes make 750,600 bytes, and with the 128-byte tag the file is
            // 750,728 bytes, above the 716,800 size limit the first test relies on.
            for (int i = 0; i < 1800; i++) {
                out.write(small, 0, 417);
            }
            // The tag is written last with nothing after it, because an ID3v1 tag is read from the
            // final 128 bytes of an MP3.
            out.write(small, small.length - 128, 128);
        }
        return file;
    }

    private static void writeBytes(File file, long length) throws IOException {
        // setLength gives a file of the exact length with no real content, so only its size and
        // extension can count in the scan and it carries no tags.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
    }

    private static void scan() {
        // onHandleIntent is called directly on the created service, so the whole scan runs
        // synchronously on the test thread before the assertions.
        Robolectric.buildService(ScanMusic.class).create().get().onHandleIntent(new Intent());
    }

    @Test
    public void takesMp3WmaAndWaveFilesAbove700KbAndReadsTheMp3Tags() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File mp3 = writeTaggedMp3(new File(root, "Music/sub/a.mp3"));
        // 716,801 bytes is one over 716,800 (700 × 1024) and is taken despite the upper-case
        // ".WAVE", while limit.mp3 at exactly 716,800 is left out.
        writeBytes(new File(root, "Voice.WAVE"), 716801);
        writeBytes(new File(root, "c.wma"), 800000);
        // d.wav is not among the expected stored names at the assertion below, though it has the
        // same size as the stored c.wma.
        writeBytes(new File(root, "d.wav"), 800000);
        writeBytes(new File(root, "limit.mp3"), 716800);
        Files.copy(Paths.get("stubs/server/files/so2.mp3"), new File(root, "small.mp3").toPath());

        scan();

        // The TreeMap sorts by name, so the keys compare in order, with upper-case "B" and "V"
        // before "c". Untagged files are named by their file name without its extension.
        TreeMap<String, Song> stored = new TreeMap<String, Song>();
        for (Song song : DbUtils.create(UnicomeApplication.getInstance()).findAll(Song.class)) {
            stored.put(song.getSong_name(), song);
        }
        assertEquals(Arrays.asList("Bahar Keldi", "Voice", "c"), Arrays.asList(stored.keySet().toArray()));
        Song song = stored.get("Bahar Keldi");
        // The duration is formatted minutes:seconds, so 47 s is "0:47". Both the song id and the
        // local URL are the file's absolute path.
        assertEquals(Arrays.asList("Abdulla", "Bahar", "0:47", mp3.getAbsolutePath(), mp3.getAbsolutePath()),
                Arrays.asList(song.getSinger(), song.getAlbum_name(), song.getDuration(), song.getSong_id(),
                        song.getLocalurl()));
        assertEquals(true, song.isLocal());
        assertEquals("com.dorrorel.unicommusic.music_scan_success", lastBroadcast());
        List<Intent> sent = shadowOf(UnicomeApplication.getInstance()).getBroadcastIntents();
        // The count extra must equal the three stored songs. The default -1 shows up if the extra
        // is missing.
        assertEquals(3, sent.get(sent.size() - 1).getIntExtra("SCAN_MUSIC_COUNT", -1));
    }

    @Test
    public void aScanThatFindsNothingKeepsTheStoredSongsAndReportsFailure() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Song old = new Song();
        old.setSong_id("/old.mp3");
        old.setLocal(true);
        DbUtils.create(UnicomeApplication.getInstance()).saveOrUpdate(old);

        scan();

        List<Song> stored = DbUtils.create(UnicomeApplication.getInstance()).findAll(Song.class);
        // The scan found no files, but the earlier row is not deleted.
        assertEquals(1, stored.size());
        assertEquals("com.dorrorel.unicommusic.music_scan_fail", lastBroadcast());
    }

    /**
     * The broadcasts are read from the application's shadow, which records what was sent through
     * it. The call throws if nothing was sent.
     */
    private static String lastBroadcast() {
        List<Intent> sent = shadowOf(UnicomeApplication.getInstance()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }
}
