/*
 * Same text drawing as KeyIconDrawable, at 0.8 of the key height instead of 0.45, and black
 * instead of white.
 */
package com.dorrorel.keyboard;

import android.graphics.Color;

/**
 * The key's label, larger and dark, for the preview popup that KeyboardView shows over a
 * pressed key.
 */
final class KeyPreviewDrawable extends KeyIconDrawable {
	KeyPreviewDrawable(KeyboardKey key) {
		super(key, 0.8f, Color.BLACK);
	}
}
