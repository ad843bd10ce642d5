/*
 * Bound service that downloads a song's lyric file into the lyric directory, named after the song,
 * and reports progress through app-wide broadcasts. If the file already exists, that is reported
 * at once and nothing is downloaded.
 */
package com.dorrorel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.util.LyricStorage;
import com.dorrorel.unicommusic.item.Song;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class DownMusicLrc extends Service {
	private DownMusicLrcBinder binder = new DownMusicLrcBinder(this);

	
	/**
	 * Percent-encodes each character outside the reserved set, one at a time as UTF-8, then turns
	 * '+' into '%20'; e.g. "a b/c" becomes "a+b/c" and then "a%20b/c". A literal '+' kept from the
	 * reserved set is also turned into '%20'.
	 */
	private static String encodeUrl(String s) {

		String result = "";
		for (int i = 0; i < s.length(); i++) {
			String subStr = s.substring(i, i + 1);
			
			if (",/?:@&=+$#".contains(subStr)) {
				result += subStr;
			} else {
				
				try {
					result += URLEncoder.encode(subStr, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		result=result.replace("+", "%20");
		
		return result;
	}

	/**
	 * Compares canonical paths with a trailing separator added, so "/x/lrc2/a.lrc" is not taken as
	 * inside "/x/lrc".
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}
	
	public final void downloadLyric(Song song) {
		LyricStorage lyricStorage = new LyricStorage();
		File dir = lyricStorage.getLyricDir();
		if (song != null && song.getLrc_url() != null
				&& song.getLrc_url().length() > 0 && dir != null) {
			try {
				File lyricFile = new File(dir.toString() + "/"
						+ song.getSong_name() + ".lrc");
				// A song name holding "../" can resolve outside the lyric directory; such a file
				// is neither reported nor written.
				if (!isInsideDir(dir, lyricFile)) {
					return;
				}
				if (lyricFile.exists()) {
					Intent i = new Intent("com.dorrorel.unicommusic.download.lyric");
					UnicomeApplication.getInstance().sendBroadcast(i);
				} else {
					Intent i = new Intent("com.dorrorel.unicommusic.download.lrcdownbegin");
					UnicomeApplication.getInstance().sendBroadcast(i);
					HttpUtils http = new HttpUtils();
					String url= encodeUrl(song.getLrc_url());
					http.download(url, dir.toString() + "/"
							+ song.getSong_name() + ".lrc",
							new LyricDownloadCallback(this));
				}

			} catch (Exception ex) {
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	

}
