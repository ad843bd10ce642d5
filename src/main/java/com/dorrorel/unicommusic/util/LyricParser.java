/*
 * Turns whole lyric text into one list of lines sorted by time. Each text line goes to
 * LrcLine.parseLyrics, which may return several entries for one line. All entries are collected
 * and then sorted by LrcLine's natural order.
 */
package com.dorrorel.unicommusic.util;

import com.dorrorel.unicommusic.view.LrcLine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

// 将歌词文本解析为按时间排序的歌词行
public final class LyricParser {

	public static List<LrcLine> parseLyrics(String lyricText) {
		StringReader stringReader = null;
		BufferedReader bufferedReader = null;
		ArrayList<LrcLine> lrcLines = null;
		// Null or empty text returns before the try block, so the finally block never runs with
		// null readers.
		if (lyricText == null || lyricText.length() == 0)
			return null;
		try {
		stringReader = new StringReader(lyricText);
		bufferedReader = new BufferedReader(stringReader);
		lrcLines = new ArrayList<LrcLine>();
		String line;
		do {
			line = bufferedReader.readLine();
			if (line != null && line.length() > 0) {
				List<LrcLine> taggedLines = LrcLine.parseLyrics(line);
				if (taggedLines != null && taggedLines.size() > 0) {
					Iterator<LrcLine> iterator = taggedLines.iterator();
					while (iterator.hasNext()) {
						LrcLine lrcLine = iterator.next();
						lrcLines.add(lrcLine);
					}
				}
			}
		} while (line != null);
		// sort lyrics with time
		if (lrcLines.size() > 0)
			Collections.sort(lrcLines);
	} catch (Exception exception) {

		// Any exception, including one from LrcLine parsing or from sorting, discards the partial
		// list and returns null.
		return null;
	} finally {
		try {
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		stringReader.close();

	}

	return lrcLines;
}
}
