/*
 * Both callbacks first dismiss the activity's loadingDialog when it exists and is showing, so the
 * spinner closes whatever the outcome. A transport failure does nothing beyond that and shows no
 * toast.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * Reply to SheZhi_Activity.sendLogoutRequest (which nothing calls): on "10" it clears the stored
 * login as SheZhiLogoutListener does, otherwise it shows the server's message.
 */
final class SheZhiLogoutCallback extends RequestCallBack<String> {

	final SheZhi_Activity activity;

	SheZhiLogoutCallback(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// A malformed body or a missing "result" key is swallowed silently here, after the dialog
		// has already been closed.
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			if ("10".equals(json.getString("result"))) {
				new SheZhiLogoutListener(activity).onConfirm();
			} else {
				// optString returns an empty string when "msg" is absent, so this line does not
				// throw.
				ToastUtil.show(activity, json.optString("msg"));
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
