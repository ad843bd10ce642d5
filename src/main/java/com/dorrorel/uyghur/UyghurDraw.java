/*
 * Turns the paint's alignment into a right edge and then steps leftward. Each glyph, or each run
 * of Latin letters and digits, is drawn at its measured width with left alignment, and the
 * caller's alignment is restored at the end.
 */
package com.dorrorel.uyghur;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws text already shaped by UyghurConvert.GetUgShape (logical order) from right to left, one
 * glyph at a time, for platforms that do not lay out Arabic script. Runs of Latin letters and
 * digits keep their left-to-right order. x is read as the paint's alignment says (left edge,
 * centre or right edge of the whole text).
 */
public final class UyghurDraw {

	private static boolean isLeftToRight(char c) {
		// Letters and digits below the Hebrew block count as left to right. Spaces and punctuation
		// are drawn one at a time, like Arabic glyphs.
		return c < 0x0590 && Character.isLetterOrDigit(c);
	}

	public static void DrawText(String shaped, Canvas canvas, Paint paint, float x, float y) {
		if (shaped == null || shaped.length() == 0) {
			return;
		}
		float total = paint.measureText(shaped);
		float right = x;
		if (paint.getTextAlign() == Paint.Align.LEFT) {
			right = x + total;
		} else if (paint.getTextAlign() == Paint.Align.CENTER) {
			right = x + total / 2;
		}
		Paint.Align align = paint.getTextAlign();
		// Each piece is placed by its left edge, so LEFT is forced while drawing and the original
		// alignment is put back afterwards.
		paint.setTextAlign(Paint.Align.LEFT);
		int i = 0;
		while (i < shaped.length()) {
			// A right-to-left char is drawn alone, while a run such as "ab12" is gathered and
			// drawn in one call, so it keeps its reading order.
			int end = i + 1;
			if (isLeftToRight(shaped.charAt(i))) {
				while (end < shaped.length() && isLeftToRight(shaped.charAt(end))) {
					end++;
				}
			}
			String run = shaped.substring(i, end);
			right -= paint.measureText(run);
			canvas.drawText(run, right, y, paint);
			i = end;
		}
		paint.setTextAlign(align);
	}
}
