/*
 * Drawable that paints a key's faceLabel as text centred in its bounds. The text size is a
 * fraction of the key height, and the shared typeface is re-applied before each measure and draw.
 * KeyPreviewDrawable reuses it with a different size and colour.
 */
package com.dorrorel.keyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.dorrorel.prefs.AppUtils;

/**
 * Key face for keys without an XML icon: the key's label in the UKIJ font (AppUtils.typeface),
 * sized to the key. Its intrinsic size is the text's, so KeyboardView centres it on the key.
 */
class KeyIconDrawable extends Drawable {
	final KeyboardKey key;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	KeyIconDrawable(KeyboardKey key) {
		this(key, 0.45f, Color.WHITE);
	}

	KeyIconDrawable(KeyboardKey key, float sizeOfKeyHeight, int color) {
		this.key = key;
		// The text size is that fraction of the key height, at least 1 px; for example, a 120 px
		// key at 0.45 gives 54 px text.
		paint.setTextSize(Math.max(1, key.height * sizeOfKeyHeight));
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
		setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
	}

	String text() {
		// A null label draws nothing and measures as empty.
		return key.faceLabel == null ? "" : key.faceLabel.toString();
	}

	@Override
	public int getIntrinsicWidth() {
		// Set here as well as in draw because AppUtils.typeface may be loaded after the drawable
		// was made. The width is rounded up, plus 2 px of slack.
		paint.setTypeface(AppUtils.typeface);
		return (int) Math.ceil(paint.measureText(text())) + 2;
	}

	@Override
	public int getIntrinsicHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setTypeface(AppUtils.typeface);
		android.graphics.Rect b = getBounds();
		// Subtracting the negative ascent from the top puts the text's top at the bounds' top,
		// then half the spare height centres it vertically.
		canvas.drawText(text(), b.exactCenterX(), b.top - paint.ascent()
				+ (b.height() - getIntrinsicHeight()) / 2f, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
