/*
 * Static helpers: one reads a string from the app's manifest meta-data, and the other two store
 * and test a push bind flag in the default shared preferences under bind_flag, written as ok or
 * not.
 */
package com.dorrorel.unicommusic.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public final class PushBindHelper {

	public static String status = "";

	/**
	 * Returns null for a null context or name, a package that cannot be found, absent meta-data or
	 * a missing key.
	 */
	public static String readMetaData(Context ctx, String name) {
		if (ctx == null || name == null)
			return null;
		String value = null;
		try {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = null;
			if (ai != null)
				bundle = ai.metaData;
			if (bundle != null)
				value = bundle.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return value;
	}

	public static void saveBindFlag(Context ctx, boolean bindedOk) {
		String flag = bindedOk ? "ok" : "not";
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(ctx).edit();
		editor.putString("bind_flag", flag);
		// commit writes before returning, so a following isBindFlagSet sees the new value.
		editor.commit();
	}

	public static boolean isBindFlagSet(Context ctx) {
		String flag = PreferenceManager.getDefaultSharedPreferences(ctx)
				.getString("bind_flag", "");
		// Case-insensitive match on ok; a flag that was never written reads as the empty string
		// and gives false.
		return "ok".equalsIgnoreCase(flag);
	}

}
