/*
 * Receives the HTTP response for ZhuCe_Activity's request and updates the activity's step, next
 * button and progress bar. The body is parsed as JSON with "result" and "msg" fields. Only a
 * result of "10" sets step to 2, while an HTTP failure, any other result or a parse error sets
 * step to -1. Every path shows the next button again and hides the progress bar, so the user can
 * act after any outcome.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/** 发送请求回调 */
final class RegisterCodeCallback extends RequestCallBack<String> {
	final ZhuCe_Activity activity;

	RegisterCodeCallback(ZhuCe_Activity activity) {
		this.activity = activity;
	}
	@Override
	public final void    onFailure(HttpException error, String msg) {
		// This failure path sets the same step, button and progress state as the non-"10" branch
		// and the catch block.
		activity.step=-1;
		activity.nextButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		activity.nextButton.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
		ToastUtil.show(activity, "ئەۋەتىش مەغلۇپ بولدى.");
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject obResult = new JSONObject(responseInfo.result);
			String result = obResult.getString("result");
			// getString throws when a field is missing, so a reply with result "10" but no msg
			// field lands in the catch block and counts as failure.
			String msg = obResult.getString("msg");

			if ("10".equals(result)) {// 操作成功
				activity.step=2;
				activity.nextButton.setText("\ufe97\ufbe9\ufeb0\ufbe8\ufee4\ufee0\ufbe9\ufe98\ufbe9\ufeb6");
				activity.nextButton.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
				ToastUtil.show(activity, "ئەۋەتىش ئۇتۇقلۇق بولدى.");
			} else {
				activity.step=-1;
				activity.nextButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
				activity.nextButton.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
				// For non-"10" results, the server's msg text is shown as it is.
				ToastUtil.show(activity, msg);
			}
		} catch (Exception e) {
			activity.step=-1;
			activity.nextButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
			activity.nextButton.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
			ToastUtil.show(activity, "ئەۋەتىش مەغلۇپ بولدى.");
		}
	}
}
