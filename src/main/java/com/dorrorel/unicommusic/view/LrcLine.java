package com.dorrorel.unicommusic.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines are ordered by timeMillis.
 */
public final class LrcLine implements Comparable {

	/**
	 * 出现时间的点
	 */
	public String timeTag;

	/**
	 * 毫秒数
	 */
	public long timeMillis;

	/**
	 * 该行歌词
	 */
	public String text;

	/**
	 * 解析整段歌词到行
	 * 
	 * @param lyric
	 * @return
	 */
	public static List<LrcLine> parseLyrics(String lyric) {
		// The text must start with "[" and have its first "]" at index 9, as in "[00:12.34]". Each
		// tag becomes a line, and all lines share the text after the last "]". For example,
		// "[00:01.00][00:05.50]hi" gives 1000 and 5500 ms. Any failure, including null input,
		// returns null.
		try {

			List<LrcLine> allLines = null;
			int index = lyric.indexOf("[");
			if (!(index == 0 && lyric.indexOf("]") == 9)) {
				return null;
			}
			String lyricText = "";

			int pos = lyric.lastIndexOf("]");
			String temp = lyric.substring(0, pos + 1);
			lyricText = lyric.substring(pos + 1, lyric.length());
			temp = temp.replace("[", "-").replace("]", "-");
			String[] segment = temp.split("-");
			allLines = new ArrayList<LrcLine>();
			for (String time : segment) {
				if (time.trim().length() == 0) {
					continue;
				}
				String[] times = time.replace('.', ':').split(":");

				// 00:00.00, the last part in hundredths of a second
				long milis = Integer.valueOf(times[0]) * 60 * 1000 + Integer.valueOf(times[1]) * 1000 + Integer.valueOf(times[2]) * 10;
				allLines.add(new LrcLine(time, milis, lyricText));
			}
			return allLines;
		} catch (Exception e) {

		}
		return null;
	}

	public LrcLine() {

	}

	private LrcLine(String timeTag, long timeMillis, String text) {
		super();
		this.timeTag = timeTag;
		this.timeMillis = timeMillis;
		this.text = text;
	}

	/**
	 * 取到距离值,可以借助此方法用于排序
	 */
	@Override
	public final int compareTo(Object c) {
		LrcLine another = (LrcLine) c;
		// The difference is cast to int.
		return (int) (this.timeMillis - another.timeMillis);
	}

}
