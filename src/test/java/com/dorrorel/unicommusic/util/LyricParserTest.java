/*
 * Checks LyricParser.parseLyrics. Each [mm:ss.xx] tag on a line yields one LrcLine at that time,
 * the result is sorted by time, and lines without a time tag are dropped. Empty input gives null
 * rather than an empty list.
 */
package com.dorrorel.unicommusic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrorel.unicommusic.view.LrcLine;

import java.util.List;

import org.junit.Test;

/** LRC text becomes lines ordered by time; one line per time tag; other lines are skipped. */
public class LyricParserTest {

    @Test
    public void linesAreTimedByTheirTagsAndSorted() {
        // "[00:01.00][01:11.00]a" gives two lines, at 1000 ms and at 71000 ms (1 × 60 + 11 = 71
        // s). "[ti:title]" and "no tag" give none, so there are 3 lines in all.
        List<LrcLine> lines = LyricParser.parseLyrics("[ti:title]\r\n[00:06.00]b\r\n[00:01.00][01:11.00]a\r\nno tag\r\n");
        assertEquals(3, lines.size());
        assertEquals(1000, lines.get(0).timeMillis);
        assertEquals("a", lines.get(0).text);
        assertEquals(6000, lines.get(1).timeMillis);
        assertEquals("b", lines.get(1).text);
        assertEquals(71000, lines.get(2).timeMillis);
        assertEquals("a", lines.get(2).text);
        assertNull(LyricParser.parseLyrics(""));
    }
}
