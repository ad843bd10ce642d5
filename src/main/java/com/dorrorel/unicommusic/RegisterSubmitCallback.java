/*
 * Handles the xUtils reply to ZhuCe_Activity's registration submit. On result "10" it stores the
 * phone number and the current time in milliseconds through PrefsHelper, returns the number to the
 * caller with result code 100 and finishes. Every other outcome sets step back to 2, restores
 * nextButton's label and visibility, hides the progress bar and toasts either the server's msg or
 * a fixed message. Those outcomes are a transport failure, another result code, or an unparseable
 * body.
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

/** 注册请求回调 */
final class RegisterSubmitCallback extends RequestCallBack<String> {
	final ZhuCe_Activity activity;

	RegisterSubmitCallback(ZhuCe_Activity activity) {
		this.activity = activity;
	}
	@Override
	public final void    onFailure(HttpException error, String msg) {
		// The same four UI resets appear in all three failure paths, so a change to how the form
		// is restored must be made in each.
		activity.step=2;
		activity.nextButton.setText("\ufe97\ufbe9\ufeb0\ufbe8\ufee4\ufee0\ufbe9\ufe98\ufbe9\ufeb6");
		activity.nextButton.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
		ToastUtil.show(activity, "ئەۋەتىش مەغلۇپ بولدى.");
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject obResult = new JSONObject(responseInfo.result);
			String result = obResult.getString("result");
			String msg = obResult.getString("msg");

			if ("10".equals(result)) {// 操作成功
				PrefsHelper prefsHelper =  new  PrefsHelper(activity); 
    			// No avatar is stored here, because the reply's data object is never read.
    			prefsHelper.writeString("userisdn",activity.phone);
    			prefsHelper.writeString("denglushijian",System.currentTimeMillis()+"");
				ToastUtil.show(activity, "تىزىملىتىش ئۇتۇقلۇق بولدى.");
				Intent intent = new Intent();
				intent.putExtra("userNumber", activity.phone);
				activity.setResult(100, intent);
				activity.finish();
			} else {
				activity.step=2;
				activity.nextButton.setText("\ufe97\ufbe9\ufeb0\ufbe8\ufee4\ufee0\ufbe9\ufe98\ufbe9\ufeb6");
				activity.nextButton.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
				ToastUtil.show(activity, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.step=2;
			activity.nextButton.setText("\ufe97\ufbe9\ufeb0\ufbe8\ufee4\ufee0\ufbe9\ufe98\ufbe9\ufeb6");
			activity.nextButton.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
			ToastUtil.show(activity, "تىزىملىتىش مەغلۇپ بولدى.");
		}
	}
}
