/*
 * HTTP callback for the version check. onStart shows the activity's loading dialog, and both
 * outcomes first dismiss it if it is still showing. A successful body is parsed with Gson into
 * UpdateData. Result code "10" with a newer server version opens a ConfirmDialog whose confirm is
 * handled by SheZhiUpdateDownloadListener, and an equal or older version gives a long toast. Any
 * other result code, a parse or lookup exception, or a network failure shows the no_result string.
 */
package com.dorrorel.unicommusic;

import android.widget.Toast;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.unicommusic.item.UpdateData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SheZhiUpdateCallback extends RequestCallBack<String> {

	final SheZhi_Activity activity;

	SheZhiUpdateCallback(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		SheZhi_Activity.showLoadingDialog(activity);
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			if (activity.loadingDialog != null) {
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
			Gson gson = new Gson();
			final UpdateData updateData = gson.fromJson(responseInfo.result,
					UpdateData.class);
			if ("10".equals(updateData.getResult())) {
				// Compares the installed versionCode with the server's versioncode parsed as an
				// int. For example, installed 12 against "13" gives 12 < 13, so the dialog
				// appears, while "12" or "11" takes the toast branch. A non-numeric or missing
				// value throws and lands in the catch.
				if (activity.context.getPackageManager().getPackageInfo(
						activity.context.getPackageName(), 0).versionCode < Integer
						.parseInt(updateData.getData().getVersioncode())) {
					ConfirmDialog dialog = new ConfirmDialog(activity.context,
							new SheZhiUpdateDownloadListener(this, updateData));
					dialog.setTitle("يېڭى نەشىرى تارقىتىلدى،يېڭىلامسىز؟");
					dialog.setMessage(updateData.getData().getDes());
					dialog.setButtonTexts("ھازىرلا", "ياق");
					dialog.show();
				} else {
					ToastUtil.show(activity.context, "\u0633\u0649\u0632\u0646\u0649\u06ad \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u06cb\u0627\u062a\u0642\u0627\u0646 \u0646\u06d5\u0634\u0649\u0631\u0649 \u0626\u06d5\u06ad \u064a\u06d0\u06ad\u0649 \u0646\u06d5\u0634\u0649\u0631\u0649",
							Toast.LENGTH_LONG);
				}
			} else {
				ToastUtil.show(activity.context,
						activity.context.getString(R.string.no_result),
						-1);
			}
		} catch (Exception ex) {
			ToastUtil.show(activity.context,
					activity.context.getString(R.string.no_result),
					-1);
		}
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		if (activity.loadingDialog != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
		ToastUtil.show(activity.context,
				activity.context.getString(R.string.no_result),
				-1);
	}
}
