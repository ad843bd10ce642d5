// Stand-in for xUtils 2's RequestCallBack: the callbacks of one HttpUtils request, all run on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public RequestCallBack() {
	}

	/** Called first, before the request is made. */
	public void onStart() {
	}

	/** Progress; the stand-in reports it once when a download has been written. */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	/** Called instead of onSuccess/onFailure after HttpHandler.cancel. */
	public void onCancelled() {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
