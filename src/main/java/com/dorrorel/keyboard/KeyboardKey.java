/*
 * Made per key as the layout XML is read. The swap happens right after the superclass has read
 * label and icon, so every later reader sees label as null for icon-less keys.
 */
package com.dorrorel.keyboard;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/**
 * A key of UyghurKeyboard. When the XML gives no icon, its label moves to faceLabel and
 * KeyIconDrawable/KeyPreviewDrawable draw it in the UKIJ font (KeyboardView draws a non-null
 * label itself in the default font and would ignore the icon).
 */
final class KeyboardKey extends Keyboard.Key {
	CharSequence faceLabel;

	KeyboardKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
		super(res, parent, x, y, parser);
		if (icon == null) {
			faceLabel = label;
			label = null;
		}
	}
}
