// Stand-in for Baidu push's PushManager. There is no push server: startWork binds locally by sending the
// app's own package the broadcast a successful bind produces (action ...pushservice.action.RECEIVE,
// method "method_bind", error_msg 0, content = JSON {appid, user_id, channel_id, request_id}), so the
// app's FrontiaPushMessageReceiver.onBind runs. The ids are derived from the api key and the Android id:
// appid = "app" + hash(apiKey), user_id = "user" + hash(apiKey + androidId),
// channel_id = "channel" + hash(androidId), request_id = "req" + the time in ms.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.json.JSONObject;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		String androidId = null;
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		if (androidId == null) {
			androidId = "0";
		}
		String key = String.valueOf(apiKey);
		try {
			JSONObject content = new JSONObject();
			content.put("appid", "app" + hash(key));
			content.put("user_id", "user" + hash(key + androidId));
			content.put("channel_id", "channel" + hash(androidId));
			content.put("request_id", "req" + System.currentTimeMillis());
			Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
			intent.setPackage(context.getPackageName());
			intent.putExtra("method", "method_bind");
			intent.putExtra("error_msg", 0);
			intent.putExtra("content", content.toString().getBytes("UTF-8"));
			context.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Location-based push is not simulated. */
	public static void enableLbs(Context context) {
	}

	private static String hash(String text) {
		return Long.toString(text.hashCode() & 0xffffffffL);
	}
}
