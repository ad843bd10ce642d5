// Stand-in for Baidu Frontia's FrontiaPushMessageReceiver: a BroadcastReceiver that turns push intents
// into the seven callbacks. Intents it understands (a test can send them the same way):
//  - action "com.baidu.android.pushservice.action.RECEIVE": extra "method" = "method_bind" | "method_unbind" |
//    "method_set_tags" | "method_del_tags" | "method_listtags"; extra "error_msg" (int, 0 = success);
//    extra "content" = UTF-8 JSON bytes {"appid","user_id","channel_id","request_id",
//    "success_tags":[..],"fail_tags":[..],"tags":[..]} — without "content", string extras of those
//    four id names are read instead. (PushManager.startWork sends the method_bind form.)
//  - action "com.baidu.android.pushservice.action.MESSAGE": extras "message_string" and
//    "extra_extra_custom_content" -> onMessage.
//  - action "com.baidu.android.pushservice.action.notification.CLICK": extras "notification_title",
//    "notification_content", "extra_extra_custom_content" -> onNotificationClicked.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra("message_string"),
					intent.getStringExtra("extra_extra_custom_content"));
		} else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra("notification_title"),
					intent.getStringExtra("notification_content"), intent.getStringExtra("extra_extra_custom_content"));
		} else if (ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra("method");
			int errorCode = intent.getIntExtra("error_msg", 0);
			JSONObject content = new JSONObject();
			byte[] bytes = intent.getByteArrayExtra("content");
			if (bytes != null) {
				try {
					content = new JSONObject(new String(bytes, "UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String requestId = field(intent, content, "request_id");
			if ("method_bind".equals(method)) {
				onBind(context, errorCode, field(intent, content, "appid"), field(intent, content, "user_id"),
						field(intent, content, "channel_id"), requestId);
			} else if ("method_unbind".equals(method)) {
				onUnbind(context, errorCode, requestId);
			} else if ("method_set_tags".equals(method)) {
				onSetTags(context, errorCode, list(content, "success_tags"), list(content, "fail_tags"), requestId);
			} else if ("method_del_tags".equals(method)) {
				onDelTags(context, errorCode, list(content, "success_tags"), list(content, "fail_tags"), requestId);
			} else if ("method_listtags".equals(method)) {
				onListTags(context, errorCode, list(content, "tags"), requestId);
			}
		}
	}

	private static String field(Intent intent, JSONObject content, String name) {
		if (content.has(name)) {
			return content.optString(name);
		}
		return intent.getStringExtra(name);
	}

	private static List<String> list(JSONObject content, String name) {
		List<String> result = new ArrayList<String>();
		JSONArray array = content.optJSONArray(name);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				result.add(array.optString(i));
			}
		}
		return result;
	}
}
