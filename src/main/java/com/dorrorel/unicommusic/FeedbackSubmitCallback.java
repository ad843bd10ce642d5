/*
 * Handles the result of the feedback request. Failure shows a toast and keeps the typed text.
 * Success shows a toast, sets clearDraftOnExit and empties the input field.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class FeedbackSubmitCallback extends RequestCallBack<String> {
	final YiJianFanKui_Activity activity;

	FeedbackSubmitCallback(YiJianFanKui_Activity activity) {
		this.activity = activity;
	}

	public final void onFailure(HttpException error, String msg) {
		ToastUtil.show(this.activity, "يوللاش مەغلۇپ بولدى");
	}

	public final void onSuccess(ResponseInfo<String> info) {
		ToastUtil.show(this.activity, "يوللاش  ئۇتۇقلۇق بولدى");
		// Set before the field is emptied, so the flag is already true when the text goes blank.
		this.activity.clearDraftOnExit = true;
		this.activity.feedbackEditText.setInputText("");
	}
}
