/*
 * Works from the FORMS table: forms finds a letter's row by linear scan, joinsNext says whether
 * the letter links forward, and GetUgShape walks the text once, choosing a column from both
 * neighbours. GetCaretIndex repeats the same lam-alef pairing to translate caret positions, so the
 * two methods must pair letters identically.
 */
package com.dorrorel.uyghur;

/**
 * Uyghur contextual shaping. GetUgShape keeps the logical order and replaces each Uyghur letter of
 * the Arabic block with its isolated, initial, medial or final presentation form (U+FBxx/U+FExx),
 * chosen by whether it joins its neighbours; lam followed by alef becomes one ligature glyph
 * (U+FEFB isolated, U+FEFC final), so the shaped string can be one char shorter per ligature.
 * Other chars pass unchanged and break joining.
 */
public final class UyghurConvert {

	/** Forms per letter: {letter, isolated, final, initial, medial}; right-joining letters have 0 for initial/medial. */
	private static final int[][] FORMS = {
		{ 0x0626, 0xFE89, 0xFE8A, 0xFE8B, 0xFE8C }, // yeh with hamza
		{ 0x0627, 0xFE8D, 0xFE8E, 0, 0 }, // alef
		{ 0x0628, 0xFE8F, 0xFE90, 0xFE91, 0xFE92 }, // beh
		{ 0x062A, 0xFE95, 0xFE96, 0xFE97, 0xFE98 }, // teh
		{ 0x062C, 0xFE9D, 0xFE9E, 0xFE9F, 0xFEA0 }, // jeem
		{ 0x062E, 0xFEA5, 0xFEA6, 0xFEA7, 0xFEA8 }, // khah
		{ 0x062F, 0xFEA9, 0xFEAA, 0, 0 }, // dal
		{ 0x0631, 0xFEAD, 0xFEAE, 0, 0 }, // reh
		{ 0x0632, 0xFEAF, 0xFEB0, 0, 0 }, // zain
		{ 0x0633, 0xFEB1, 0xFEB2, 0xFEB3, 0xFEB4 }, // seen
		{ 0x0634, 0xFEB5, 0xFEB6, 0xFEB7, 0xFEB8 }, // sheen
		{ 0x063A, 0xFECD, 0xFECE, 0xFECF, 0xFED0 }, // ghain
		{ 0x0641, 0xFED1, 0xFED2, 0xFED3, 0xFED4 }, // feh
		{ 0x0642, 0xFED5, 0xFED6, 0xFED7, 0xFED8 }, // qaf
		{ 0x0643, 0xFED9, 0xFEDA, 0xFEDB, 0xFEDC }, // kaf
		{ 0x0644, 0xFEDD, 0xFEDE, 0xFEDF, 0xFEE0 }, // lam
		{ 0x0645, 0xFEE1, 0xFEE2, 0xFEE3, 0xFEE4 }, // meem
		{ 0x0646, 0xFEE5, 0xFEE6, 0xFEE7, 0xFEE8 }, // noon
		{ 0x0647, 0xFEE9, 0xFEEA, 0xFEEB, 0xFEEC }, // heh
		{ 0x0648, 0xFEED, 0xFEEE, 0, 0 }, // waw
		{ 0x0649, 0xFEEF, 0xFEF0, 0xFBE8, 0xFBE9 }, // alef maksura (Uyghur i)
		{ 0x064A, 0xFEF1, 0xFEF2, 0xFEF3, 0xFEF4 }, // yeh
		{ 0x067E, 0xFB56, 0xFB57, 0xFB58, 0xFB59 }, // peh
		{ 0x0686, 0xFB7A, 0xFB7B, 0xFB7C, 0xFB7D }, // tcheh
		{ 0x0698, 0xFB8A, 0xFB8B, 0, 0 }, // jeh
		{ 0x06AD, 0xFBD3, 0xFBD4, 0xFBD5, 0xFBD6 }, // ng
		{ 0x06AF, 0xFB92, 0xFB93, 0xFB94, 0xFB95 }, // gaf
		{ 0x06BE, 0xFBAA, 0xFBAB, 0xFBAC, 0xFBAD }, // heh doachashmee
		{ 0x06C6, 0xFBD9, 0xFBDA, 0, 0 }, // oe
		{ 0x06C7, 0xFBD7, 0xFBD8, 0, 0 }, // u
		{ 0x06C8, 0xFBDB, 0xFBDC, 0, 0 }, // yu
		{ 0x06CB, 0xFBDE, 0xFBDF, 0, 0 }, // ve
		{ 0x06D0, 0xFBE4, 0xFBE5, 0xFBE6, 0xFBE7 }, // e
		{ 0x06D5, 0xFEE9, 0xFEEA, 0, 0 }, // ae
	};

	private static final char LAM = 0x0644;
	private static final char ALEF = 0x0627;

	private static int[] forms(char c) {
		for (int[] f : FORMS) {
			if (f[0] == c) {
				return f;
			}
		}
		return null;
	}

	/** True when c is a Uyghur letter that joins the letter after it. */
	private static boolean joinsNext(char c) {
		int[] f = forms(c);
		// A zero initial form marks a right-joining letter, which never links to the letter after
		// it.
		return f != null && f[3] != 0;
	}

	private static boolean isLamAlef(String text, int i) {
		return text.charAt(i) == LAM && i + 1 < text.length() && text.charAt(i + 1) == ALEF;
	}

	/** Logical text -> presentation forms, logical order. Null stays null. */
	public static String GetUgShape(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		int len = text.length();
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			int[] f = forms(c);
			if (f == null) {
				out.append(c);
				continue;
			}
			// After a ligature, prev is read from the alef, which has no initial form, so the next
			// letter starts a new joined group.
			boolean prev = i > 0 && joinsNext(text.charAt(i - 1));
			if (isLamAlef(text, i)) {
				out.append((char) (prev ? 0xFEFC : 0xFEFB));
				// Skips the alef that the ligature consumed.
				i++;
				continue;
			}
			// next needs this letter to link forward and the following char to be any table
			// letter. For example, beh before alef takes its initial form, while alef after beh
			// takes its final form and never its initial one.
			boolean next = f[3] != 0 && i + 1 < len && forms(text.charAt(i + 1)) != null;
			if (prev && next) {
				out.append((char) f[4]);
			} else if (prev) {
				out.append((char) f[2]);
			} else if (next) {
				out.append((char) f[3]);
			} else {
				out.append((char) f[1]);
			}
		}
		return out.toString();
	}

	/**
	 * Maps between caret indices of the logical text and of its shaped form. Mode 1: logical caret
	 * index -> shaped index (the count of glyphs that end at or before it; a caret between lam and
	 * alef maps before their ligature). Mode 0: shaped index -> logical index of that glyph's first
	 * char (the text length past the last glyph). Indices out of range are clamped.
	 */
	public static int GetCaretIndex(String text, int index, int mode) {
		// A null text, or a caret at or before the start, maps to 0 in both modes.
		if (text == null || index <= 0) {
			return 0;
		}
		int logical = 0;
		int shaped = 0;
		while (logical < text.length()) {
			// A lam-alef pair is one shaped glyph, so it advances two logical chars for one shaped
			// char.
			int step = isLamAlef(text, logical) ? 2 : 1;
			// For lam, alef, beh in mode 1, index 1 stops at once because the pair ends at 2,
			// giving 0, and index 2 gives 1. In mode 0, index 1 gives logical 2. Past the end the
			// loop stops at the text length.
			if (mode == 1 ? logical + step > index : shaped >= index) {
				break;
			}
			logical += step;
			shaped++;
		}
		return mode == 1 ? shaped : logical;
	}
}
