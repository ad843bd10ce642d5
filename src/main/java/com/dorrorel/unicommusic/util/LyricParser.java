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

	public static List<LrcLine> parseLyrics(String lyricFile) {
		StringReader stringreader = null;
		BufferedReader bufferedreader = null;
		ArrayList<LrcLine> arraylist = null;
		if (lyricFile == null || lyricFile.length() == 0)
			return null;
		try {
		stringreader = new StringReader(lyricFile);
		bufferedreader = new BufferedReader(stringreader);
		arraylist = new ArrayList<LrcLine>();
		String s;
		do {
			s = bufferedreader.readLine();
			if (s != null && s.length() > 0) {
				List<LrcLine> list = LrcLine.parseLyrics(s);
				if (list != null && list.size() > 0) {
					Iterator<LrcLine> iterator = list.iterator();
					while (iterator.hasNext()) {
						LrcLine lrcline = (LrcLine) iterator.next();
						arraylist.add(lrcline);
					}
				}
			}
		} while (s != null);
		// sort lyrics with time
		if (arraylist.size() > 0)
			Collections.sort(arraylist);
	} catch (Exception exception) {

		return null;
	} finally {
		try {
			bufferedreader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		stringreader.close();

	}

	return arraylist;
}
}
