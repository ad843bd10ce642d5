/*
 * Handles the xUtils reply to DengLu_Activity's password login. Every failing path hides the
 * titleProgress spinner and shows loginButton again so another attempt can be made. These paths
 * are a transport error, a result other than "10", and a body that cannot be parsed. On "10" it
 * stores the phone number, avatar and login time through PrefsHelper, returns the number and
 * avatar to the caller with result code 100, and finishes the activity.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.prefs.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/** 密码登录请求回调 */
final class PasswordLoginCallback extends RequestCallBack<String> {
	final DengLu_Activity activity;

	PasswordLoginCallback(DengLu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(HttpException error,
			String msg) {
		activity.findViewById(R.id.titleProgress).setVisibility(View.GONE);
		activity.loginButton.setVisibility(View.VISIBLE);
		ToastUtil.show(activity, "ئەۋەتىش مەغلۇپ بولدى.");
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject obResult = new JSONObject(responseInfo.result);
			// getString throws when "result" or "msg" is absent, so such a body takes the catch
			// branch and its fixed toast instead of the server's msg.
			String result = obResult.getString("result");
			String msg = obResult.getString("msg");

			if ("10".equals(result)) {// 操作成功
	
				PrefsHelper prefsHelper =  new  PrefsHelper(activity); 
				// A missing "data" object throws here, before any preference is written, so no
				// part of the login is stored.
				JSONObject userInfo = obResult.getJSONObject("data");
	
				prefsHelper.writeString("userisdn",activity.phoneNumber);
				prefsHelper.writeString("userheadimg",userInfo.optString("avatar"));
				prefsHelper.writeString("denglushijian",System.currentTimeMillis()+"");
				ToastUtil.show(activity, "سىستېمىغا كىرىش ئۇتۇقلۇق بولدى.");
				Intent intent = new Intent();
				intent.putExtra("userNumber", activity.phoneNumber);
				intent.putExtra("userheadimg", userInfo.optString("avatar"));
				activity.setResult(100, intent);
				activity.finish();
			} else {
				activity.findViewById(R.id.titleProgress).setVisibility(View.GONE);
				activity.loginButton.setVisibility(View.VISIBLE);
				ToastUtil.show(activity, msg);
			}
		} catch (Exception e) {
			activity.findViewById(R.id.titleProgress).setVisibility(View.GONE);
			activity.loginButton.setVisibility(View.VISIBLE);
			ToastUtil.show(activity, "ئۇچۇردا خاتالىق كۆرۈلدى.");
		}

	}

}
