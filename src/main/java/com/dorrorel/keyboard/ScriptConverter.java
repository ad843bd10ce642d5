/*
 * Lazily created single shared instance whose convert passes straight to UyghurConvert.GetUgShape.
 * getInstance is synchronized so that concurrent first calls still create only one object.
 */
package com.dorrorel.keyboard;

import com.dorrorel.uyghur.UyghurConvert;

/**
 * Turns stored Uyghur text into the form that a Button or Canvas.drawText with the UKIJ font
 * shows right.
 */
public final class ScriptConverter {
	private static ScriptConverter instance;

	public static synchronized ScriptConverter getInstance() {
		if (instance == null) {
			instance = new ScriptConverter();
		}
		return instance;
	}

	/**
	 * Returns the contextual presentation forms in logical order, the same form as the code's
	 * pre-shaped button literals (e.g. "\ufeb3\ufe8e\ufed7\ufefc\ufeb5"): the system's bidi lays
	 * them out right to left, and they look right whether or not the font or platform shapes.
	 */
	public String convert(String text) {
		return UyghurConvert.GetUgShape(text);
	}
}
