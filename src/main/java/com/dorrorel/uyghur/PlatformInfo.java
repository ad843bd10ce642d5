/*
 * Tells whether the platform can shape Arabic script itself, judged from the SDK level and the
 * device manufacturer.
 */
package com.dorrorel.uyghur;

import android.os.Build;

/**
 * Which drawing path Uyghur text takes. Same rule as LrcView.initRenderMode: below SDK 11
 * (Honeycomb), except on Sony devices, the system cannot shape Arabic script and the app draws
 * the locally shaped text itself.
 */
public final class PlatformInfo {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isSystemShapingSupported() {
		try {
			// Lower-casing makes the manufacturer prefix check case-insensitive.
			return getSdkVersion() >= 11 || Build.MANUFACTURER.toLowerCase().startsWith("sony");
		} catch (Exception e) {
			// Any failure reading the build fields, such as a null manufacturer, counts as
			// supported.
			return true;
		}
	}
}
