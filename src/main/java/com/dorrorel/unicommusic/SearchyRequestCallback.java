/*
 * HTTP callback for one search request. A non-blank body is handed to
 * SearchyActivity.handleSearchResult. A blank body, an exception while handling, or a network
 * failure all fall back the same way, chosen by the activity's current page.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SearchyRequestCallback extends RequestCallBack<String> {

	final SearchyActivity activity;

	SearchyRequestCallback(SearchyActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			if (responseInfo.result != null
					&& responseInfo.result.trim().length() > 0) {
				SearchyActivity.handleSearchResult(activity, responseInfo.result);
			} else {
				// On page 1 nothing is listed yet, so the not-found view is shown. On later pages
				// the results already loaded stay, and only a toast reports the failure.
				if (activity.page == 1) {
					activity.showNotFound();
				} else {
					ToastUtil.show(activity, "خاتالىق كۆرۈلدى.");
				}
			}
		} catch (Exception ex) {
			if (activity.page == 1) {
				activity.showNotFound();
			} else {
				ToastUtil.show(activity, "خاتالىق كۆرۈلدى.");
			}
		}
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		if (activity.page == 1) {
			activity.showNotFound();
		} else {
			ToastUtil.show(activity, "خاتالىق كۆرۈلدى.");
		}
	}
}
