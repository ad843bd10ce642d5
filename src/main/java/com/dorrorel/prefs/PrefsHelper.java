/*
 * Thin wrapper over one private SharedPreferences file named by prefsFileName. It reads ints,
 * strings and booleans with defaults and writes each value in its own synchronous commit.
 */
package com.dorrorel.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class PrefsHelper {
	/**
	 * Read by each constructor call, so changing it affects only helpers created afterwards.
	 */
	public static String prefsFileName = "AlmasInfo";
	SharedPreferences prefs;

	public PrefsHelper(Context context) {
		prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
	}

	/**
	 * 读取整形值
	 * 
	 * @param key
	 * @return
	 */
	public final int readInt(String key) {
		// Missing keys read as 0; a key stored with another type makes getInt throw
		// ClassCastException.
		return prefs.getInt(key, 0);
	}

	/**
	 * 写整形值
	 * 
	 * @param key
	 * @param value
	 */
	public final void writeInt(String key, int value) {
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes synchronously on the calling thread, so each write blocks until stored.
		editor.commit();
	}

	/**
	 * 写入字符串值
	 * 
	 * @param key
	 * @param value
	 */
	public final void writeString(String key, String value) {
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public final void writeBoolean(String key, boolean value) {
		Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 读取字符串
	 * 
	 * @param key
	 * @param defaultStr
	 */
	public final String readString(String key, String defaultStr) {
		// defaultStr, which may be null, comes back when the key is absent.
		return prefs.getString(key, defaultStr);
	}

	/**
	 * 读取布尔值
	 * 
	 * @param key
	 * @return
	 */
	public final boolean readBoolean(String key) {
		// Absent keys read as false.
		return prefs.getBoolean(key, false);
	}
}
