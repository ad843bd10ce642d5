/*
 * Compares the server's update response with the installed app. When the result is "10" and the
 * server's version code is higher, it shows a confirm dialog whose positive action,
 * UpdateDownloadAction, opens the update URL. Network failures and parse errors are ignored
 * silently, so no dialog appears in those cases.
 */
package com.dorrorel.unicommusic;

import android.content.Context;

import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.unicommusic.item.UpdateData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class AppUpdateCallback extends
		RequestCallBack<String> {
	private final Context context;
	final MainActivity activity;

	AppUpdateCallback(MainActivity mainActivity, Context appContext) {
		activity = mainActivity;
		context = appContext;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			UpdateData data = new Gson().fromJson(responseInfo.result, UpdateData.class);
			if ("10".equals(data.getResult())) {
				// 升级
				int versionCode = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionCode;
				// The codes are compared as integers. Installed 12 against server "13" prompts;
				// "12" does not; a non-numeric code throws, is swallowed, and shows nothing.
				if (versionCode < Integer.parseInt(data.getData().getVersioncode())) {
					// 升级
					ConfirmDialog dialog = new ConfirmDialog(
							context,
							new UpdateDownloadAction(this, data,
									context));
					dialog.setTitle("\u064a\u06d0\u06ad\u0649 \u0646\u06d5\u0634\u0649\u0631\u0649 \u062a\u0627\u0631\u0642\u0649\u062a\u0649\u0644\u062f\u0649\u060c\u064a\u06d0\u06ad\u0644\u0627\u0645\u0633\u0649\u0632\u061f");
					// The description sent by the server becomes the dialog body.
					dialog.setMessage(data.getData().getDes());
					dialog.setButtonTexts("\u06be\u0627\u0632\u0649\u0631\u0644\u0627", "\u064a\u0627\u0642");
					dialog.show();
				}
			}
		} catch (Exception e) {
		}
	}
}
