/*
 * Scans external storage for audio files on a worker thread, builds Song records for them, and
 * replaces the locally flagged songs in the database with the new list. scanPath walks the tree
 * recursively and fills the songs list, which onHandleIntent resets before each scan. The result
 * goes out as a success or fail broadcast carrying the number of songs found. ScanState flags are
 * set only after a successful save.
 */
package com.dorrorel.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.util.TimeFormatter;
import com.dorrorel.unicommusic.item.Song;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;

public class ScanMusic extends IntentService {

	private ArrayList<Song> songs = null;
	private int scanCount;

	public ScanMusic() {
		super("com.dorrorel.music.service.ScanMusic");
		// Puts the tag library in Android mode before any file is read.
		TagOptionSingleton.getInstance().setAndroid(true);
	}

	// files above 700 KB are taken as songs, everything else is listed and scanned recursively
	@SuppressLint("DefaultLocale")
	private String scanPath(String path) {
		File f = new File(path);
		// A small file or a directory goes to the else branch; for a plain file list() returns
		// null, so nothing happens.
		if (!f.isDirectory() && f.length() > (1024 * 700)) {
			String fileName = f.getName();
			fileName = fileName.toLowerCase();
			if (fileName.endsWith(".mp3") || fileName.endsWith(".wma")
					|| fileName.endsWith(".wave")) {
				if (fileName.endsWith(".mp3")) {
					Song newSong = new Song();
					Tag tag = null;
					File f1 = new File(f.getAbsolutePath());
					MP3File mp3f = null;
					try {
						// If the read fails, mp3f stays null and the next block's catch absorbs
						// the resulting exception, so the song is still added with only its path
						// fields set.
						mp3f = (MP3File) AudioFileIO.read(f1);
					} catch (CannotReadException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (TagException e) {
						e.printStackTrace();
					} catch (ReadOnlyFileException e) {
						e.printStackTrace();
					} catch (InvalidAudioFrameException e) {
						e.printStackTrace();
					}
					try {
						MP3AudioHeader audioHeader = mp3f.getMP3AudioHeader();
						String time = TimeFormatter.formatDuration(
								UnicomeApplication.getInstance(),
								audioHeader.getTrackLength());
						newSong.setDuration(time);
						// Tag fields are used only when an ID3v1 tag exists; otherwise the name is
						// the file name up to its last dot, e.g. "Song.01.mp3" gives "Song.01".
						if (mp3f.hasID3v1Tag()) {
							tag = mp3f.getTag();
							newSong.setSinger(tag.getFirst(FieldKey.ARTIST));
							newSong.setAlbum_name(tag.getFirst(FieldKey.ALBUM));
							newSong.setSong_name(tag.getFirst(FieldKey.TITLE));

						} else {
							newSong.setSong_name(f.getName().substring(0, f.getName().lastIndexOf(".")));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					newSong.setLocalurl(f.getAbsolutePath());
					newSong.setIsbuy(1);
					newSong.setLocal(true);
					// The scanned path doubles as the song id.
					newSong.setSong_id(path);
					songs.add(newSong);
				} else {
					Song newSong = new Song();
					newSong.setIsbuy(1);
					newSong.setSong_name(f.getName().substring(0, f.getName().lastIndexOf(".")));
					newSong.setLocalurl(path);
					newSong.setSong_id(path);
					newSong.setLocal(true);
					songs.add(newSong);
				}
			}

		} else {
			String[] fs = f.list();
			if (fs != null) {
				for (int i = 0; i < fs.length; i++) {
					scanPath(f.getAbsolutePath() + File.separator + fs[i]);
				}

			}
		}
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		DbUtils dbUtils = DbUtils.create(this);
		songs = new ArrayList<Song>();
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			scanPath((Environment.MEDIA_MOUNTED
					.equals(Environment.getExternalStorageState()) ? Environment
					.getExternalStorageDirectory() : null).toString());
		boolean isSuccess = false;
		// With no songs found, the database is left untouched and the fail action is sent.
		if (songs != null && songs.size() > 0)
			try {
				try {
					// A failed delete is only logged, and the save still runs.
					dbUtils.delete(Song.class,
							WhereBuilder.b("isLocal", "=", true));
				} catch (DbException e) {
					e.printStackTrace();
				}
				dbUtils.saveOrUpdateAll(songs);
				isSuccess = true;
				ScanState.scanDone = true;
				ScanState.scanSaved = true;
			} catch (DbException e) {
				e.printStackTrace();
			}
		// The count is sent even on failure, where it is zero or the number found before the save
		// failed.
		scanCount = songs.size();
		Intent scanResult = new Intent();
		scanResult
				.setAction((isSuccess) ? "com.dorrorel.unicommusic.music_scan_success"
						: "com.dorrorel.unicommusic.music_scan_fail");
		scanResult.putExtra("SCAN_MUSIC_COUNT", scanCount);
		this.sendBroadcast(scanResult);
		System.gc();
	}

}
