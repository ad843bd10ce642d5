/*
 * Handles each page request for WoDeZhanHu_Activity's song list. A non-blank body goes to the
 * activity's parseSongs, which does the parsing and list update. The transport error, blank body
 * and exception paths all branch on pageIndex the same way. pageIndex is not changed on any
 * failure path here.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * On page 1, failures switch to the empty state. Later pages keep the list and show a toast.
 */
final class WoDeZhanHuRequestCallback extends RequestCallBack<String> {
	final WoDeZhanHu_Activity activity;

	WoDeZhanHuRequestCallback(WoDeZhanHu_Activity activity) {
		this.activity = activity;
	}

	public final void onFailure(HttpException error, String msg) {
		if (this.activity.pageIndex == 1) {
			this.activity.showEmptyState();
		} else {
			// Only the footer refresh is ended; items already in the list are left as they are.
			this.activity.refreshView.onFooterRefreshComplete();
			ToastUtil.show(this.activity, "خاتالىق كۆرۈلدى.");
		}
	}

	public final void onSuccess(ResponseInfo<String> info) {
		try {
			// A null or blank body counts as a failure, so parseSongs only ever gets non-blank
			// text.
			if ((info.result == null) || (info.result.trim().length() <= 0)) {
				if (this.activity.pageIndex == 1) {
					this.activity.showEmptyState();
				} else {
					this.activity.refreshView.onFooterRefreshComplete();
					ToastUtil.show(this.activity, "خاتالىق كۆرۈلدى.");
				}
			} else {
				this.activity.parseSongs(info.result);
			}
		} catch (Exception e) {
			// Exceptions from parseSongs follow the same path as a blank body.
			if (this.activity.pageIndex == 1)
				this.activity.showEmptyState();
			else {
				this.activity.refreshView.onFooterRefreshComplete();
				ToastUtil.show(this.activity, "خاتالىق كۆرۈلدى.");
			}
		}
	}
}
