/*
 * Static helpers plus shared app-wide flags. The helpers parse a long with a fallback, resolve and
 * create the app's storage directory, and match phone-number strings against fixed regular
 * expressions. The public static fields are mutable state shared by any code that reads or sets
 * them.
 */
package com.dorrorel.prefs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils {
	public static boolean exitOnServiceDestroy = false;
	public static boolean musicPlaying = false;
	public static Typeface typeface = null;

	private static String placeholder = "";
	public static String defaultText = "";
	
	/**
	 * 转换为Long型，如果有异常则返回defaultValue
	 * 
	 * @param value
	 *            原值
	 * @param defaultValue
	 *            出错时返回的默认值
	 * @return
	 */
	public static Long parseLongOr(String value, Long defaultValue) {
		// The parsed value is boxed; null, empty or non-numeric input such as "12x", or a value
		// beyond long range, returns defaultValue, which may itself be null.
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * 获得应用文件夹
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppDirectory(Context context) {
		String path = "";
		String status = Environment.getExternalStorageState();
		// External storage is used only when it is mounted; otherwise the path falls back to the
		// app's private files directory, and both forms end with a slash.
		if (status.equals(Environment.MEDIA_MOUNTED)) // 判断是否有SD卡
			path = Environment.getExternalStorageDirectory().toString()
					+ "/NovaApp/";
		else
			path = context.getApplicationContext().getFilesDir().toString()
					+ "/";
		System.out.println(path);
		File file = new File(path);
		// Creates the directory and any missing parents on first use.
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	/**
	 * 是否为手机号码
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isMobileNumber(String str) {
		// matches() requires the whole string to fit, e.g. "13800000000" matches while
		// "12800000000" fails at its second digit; null input throws NullPointerException.
		Pattern p = Pattern.compile("^1[3|4|5|8]\\d{9}$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 是否为联通号码
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isUnicomNumber(String str) {
		// matches() requires the whole string to fit one alternative: 130–132, 155–156 or 185–186
		// followed by eight digits, or 145 followed by eight, e.g. "15512345678".
		Pattern p = Pattern
				.compile("^13[1|2|0]\\d{8}|15[5|6]\\d{8}|18[5|6]\\d{8}|145\\d{8}$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

}
