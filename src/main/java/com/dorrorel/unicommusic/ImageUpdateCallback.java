/*
 * Checks the server's image info. It starts a download only when the version code is above the
 * stored imgVersion and the current time in seconds is still before the start date.
 * ImageDownloadCallback finishes the download, and failures and parse errors are ignored.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.item.UpdateImageData;
import com.dorrorel.prefs.AppUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class ImageUpdateCallback extends RequestCallBack<String> {
	final MainActivity activity;
	private final HttpUtils utils;

	ImageUpdateCallback(MainActivity mainActivity, HttpUtils httpUtils) {
		this.activity=mainActivity;
		this.utils=httpUtils;
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			UpdateImageData data = new Gson().fromJson(responseInfo.result, UpdateImageData.class);
			if (activity.prefs.readInt("imgVersion") < Integer.parseInt(data.getData().getVersioncode())) {
				// 对比时间
				long now = System.currentTimeMillis() / 1000;
				// An unparsable start date becomes 0, so now < startDate is false and no download
				// starts.
				long startDate = AppUtils.parseLongOr(data.getData().getStartdate(), 0l);
				if (now < startDate) {
					// 开始下载
					utils.download(data.getData().getUrl(), AppUtils.getAppDirectory(activity) + "/logo.tmp", new ImageDownloadCallback(this, data));
				}
			}
		} catch (Exception e) {
		}
	}
}
