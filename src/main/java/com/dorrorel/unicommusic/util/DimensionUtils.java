/*
 * Converts dp values to device pixels for layout code.
 */
package com.dorrorel.unicommusic.util;

import android.content.Context;

public final class DimensionUtils {

	/**
	 * dp to pixels, rounded to the nearest pixel.
	 */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5f before truncating rounds halves up: 3dp at density 1.5 is 4.5, which gives
		// 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
