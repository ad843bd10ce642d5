/*
 * Checks UyghurConvert.GetUgShape, which maps each letter to its presentation form from its
 * joining neighbours and turns lam followed by alef into one glyph. It also checks GetCaretIndex,
 * which maps caret positions across that ligature in both directions, and
 * UyghurTextLine.getIndexAt, which turns a touch x into a caret index. KLAS is shared by the
 * ligature and caret tests because its 4 logical letters shape to 3 glyphs.
 */
package com.dorrorel.uyghur;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Uyghur shaping (presentation forms by joining) and the caret mapping between logical and shaped text. */
@RunWith(RobolectricTestRunner.class)
public class UyghurConvertTest {
	/** kaf, lam, alef, seen: the lam-alef pair becomes one glyph. */
	private static final String KLAS = "\u0643\u0644\u0627\u0633";

	@Test
	public void lettersTakeTheirFormByJoining() {
		// noon alef khah sheen alef: initial, final; alef joins no letter after it: initial, medial, final
		assertEquals("\ufee7\ufe8e\ufea7\ufeb8\ufe8e", UyghurConvert.GetUgShape("\u0646\u0627\u062e\u0634\u0627"));
		// lone waw and a beh after a Latin letter are isolated; the Uyghur i (alef maksura) has its own initial form
		assertEquals("\ufeed \ufe8f", UyghurConvert.GetUgShape("\u0648 \u0628"));
		assertEquals("\ufbe8\ufeea", UyghurConvert.GetUgShape("\u0649\u0647"));
	}

	@Test
	public void lamAlefIsOneGlyph() {
		// isolated after a non-joining alef (seen alef lam alef meem), final after kaf
		assertEquals("\ufeb3\ufe8e\ufefb\ufee1", UyghurConvert.GetUgShape("\u0633\u0627\u0644\u0627\u0645"));
		// Four letters in, three glyphs out: kaf, the final lam-alef after it, then seen. Seen
		// stays isolated because alef joins no letter after it.
		assertEquals("\ufedb\ufefc\ufeb1", UyghurConvert.GetUgShape(KLAS));
	}

	@Test
	public void caretIndexMapsAroundTheLigature() {
		// mode 1: logical caret -> shaped; a caret between lam and alef falls before the ligature
		int[] shaped = new int[5];
		for (int i = 0; i < 5; i++) {
			// Mode 1 maps logical carets 0 to 4 onto the 3 shaped glyphs. 0 stays 0 and 1 stays 1.
			// Caret 2, between lam and alef, also gives 1, the position before the ligature. 3 and
			// 4 each drop by one, to 2 and 3.
			shaped[i] = UyghurConvert.GetCaretIndex(KLAS, i, 1);
		}
		assertEquals("[0, 1, 1, 2, 3]", java.util.Arrays.toString(shaped));
		// mode 0: shaped index -> logical caret
		int[] logical = new int[4];
		for (int i = 0; i < 4; i++) {
			// Mode 0 maps shaped indexes 0 to 3 back to logical carets. Index 2 follows the
			// ligature, which covers logical letters 1 and 2, so it gives 3, and index 3 gives 4.
			logical[i] = UyghurConvert.GetCaretIndex(KLAS, i, 0);
		}
		assertEquals("[0, 1, 3, 4]", java.util.Arrays.toString(logical));
	}

	@Test
	public void touchPutsTheCaretAtTheNearerEdgeOfTheGlyph() {
		UyghurTextLine line = new UyghurTextLine();
		// The Paint writes 10 into the first width slot only and reports one width, so each glyph
		// measured through it comes out 10 wide.
		line.setText("ab", new Paint() {
			@Override
			public int getTextWidths(String text, float[] widths) {
				widths[0] = 10;
				return 1;
			}
		});
		// glyph b spans x 90..100 with leftX 100: its left half gives caret 1, its right half caret 2
		assertEquals(1, line.getIndexAt(92, 100));
		assertEquals(2, line.getIndexAt(98, 100));
	}
}
