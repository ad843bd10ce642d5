/*
 * Reads device and app identity values, each as a string: manufacturer, SDK level, app version
 * code, subscriber ID and device ID. Each method starts from a fixed fallback string and
 * overwrites it only on success. Any exception is printed and swallowed, so callers always get a
 * non-null value.
 */
package com.dorrorel.prefs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceInfo {
	/**
	 * 获得设备品牌
	 * 
	 * @return 品牌
	 */
	public static String getManufacturer() {
		String result = "android";
		try {
			// Lower-cased with the default locale; the fallback "android" is returned only if this
			// throws.
			result = Build.MANUFACTURER.toLowerCase();
		} catch (Exception e) {
			System.out.println("getOSVersion error:" + e);
		}
		return result;
	}

	/**
	 * 获得SDK版本号
	 * 
	 * @return SDK版本号
	 */
	public static String getSdkVersion() {
		String result = "-1";
		try {
			// SDK_INT as decimal text, e.g. "19"; "-1" is returned only if this throws.
			result = String.valueOf(Build.VERSION.SDK_INT);
		} catch (Exception e) {
			System.out.println("getOSVersion error:" + e);
		}
		return result;
	}

	/**
	 * 获得当前应用程序版本号
	 * 
	 * @param context
	 * @return Code
	 */
	public static String getAppVersionCode(Context context) {
		// 获取packagemanager的实例
		String result = "20";
		try {
			// On NameNotFoundException or any other failure, the fallback "20" is returned instead
			// of the real version code.
			PackageManager packageManager = context.getPackageManager();
			// getPackageName()是当前应用的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			int version = packInfo.versionCode;
			result = String.valueOf(version);
		} catch (Exception e) {
			System.out.println("HuoQuRuanJianBanBenCode error:" + e);
		}
		return result;
	}

	/**
	 * 获取SIM卡的用户识别码(IMSI)
	 * 
	 * @param context
	 * @return SIM卡的用户识别码
	 */
	public static String getSubscriberId(Context context) {
		// 获取telephonymanager的实例
		String result = "00000000";
		try {
			// Reading the subscriber ID needs phone-state permission; a SecurityException lands in
			// the catch, and a null result keeps the "00000000" fallback.
			TelephonyManager teleManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String temp = teleManager.getSubscriberId();
			if (temp != null)
				result = temp;
		} catch (Exception e) {
			System.out.println("GetServiceName_Error:" + e);
		}
		return result;
	}

	/**
	 * 设备ID
	 * 
	 * @param context
	 * @return 设备ID
	 */
	public static String getDeviceId(Context context) {
		// 获取telephonymanager的实例
		String result = "00000000";
		try {
			// Same pattern as getSubscriberId: a null result or a thrown exception leaves
			// "00000000".
			TelephonyManager teleManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String temp = teleManager.getDeviceId();
			if (temp != null)
				result = temp;
		} catch (Exception e) {
			System.out.println("GetServiceName_Error:" + e);
		}
		return result;
	}
}
