/*
 * Handles one page request for WoDeShouCang_Activity's album list, working directly on that
 * activity's pageIndex, albums, adapter and view fields. Success parses the body into AlbumData,
 * adjusts the views by mode, appends any albums and notifies the adapter. Failure branches only on
 * whether pageIndex is 1.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.item.AlbumData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Mode 1 is pull-to-refresh and mode 2 is load-more. Any other value is the initial load.
 */
final class WoDeShouCangRequestCallback extends RequestCallBack<String> {
	final WoDeShouCang_Activity activity;
	private final int mode;

	WoDeShouCangRequestCallback(WoDeShouCang_Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	public final void onFailure(HttpException error, String msg) {
		if (this.activity.pageIndex == 1)
			this.activity.showEmptyState(true);
		else {
			// A failed load-more ends its footer and is asked again by the next one.
			this.activity.refreshView.onFooterRefreshComplete();
			this.activity.pageIndex--;
			ToastUtil.show(this.activity, "خاتالىق كۆرۈلدى.");
		}
	}

	public final void onSuccess(ResponseInfo<String> info) {
		try {
			// The body is parsed before anything is cleared, so a malformed body throws into the
			// catch and leaves the list unchanged.
			AlbumData fromJson = new Gson().fromJson(
					info.result, AlbumData.class);

			// Only the initial load checks for result code "10". Both refresh modes go straight to
			// appending the data.
			if (mode == 1) {
				this.activity.albums.clear();
				this.activity.refreshView.onHeaderRefreshComplete();
			} else if (mode == 2) {
				this.activity.refreshView.onFooterRefreshComplete();
			} else if ((fromJson == null)
					|| (!("10".contentEquals(fromJson.getResult())))) {
				// Failure paths call showEmptyState with true, while an initial load that succeeds
				// with no albums calls it with false below.
				this.activity.showEmptyState(true);
			} else {
				this.activity.loadingLayout.setVisibility(View.GONE);
				this.activity.emptyStub.setVisibility(View.GONE);
				this.activity.refreshView.setVisibility(View.VISIBLE);
			}

			// Data is appended in every mode. Only mode 1 clears the list first.
			if ((fromJson != null) && (fromJson.getData() != null)
					&& (fromJson.getData().size() > 0)) {
				this.activity.albums.addAll(fromJson.getData());
			} else if (this.activity.pageIndex == 1) {
				this.activity.showEmptyState(false);
			} else {
				// An empty later page only toasts; pageIndex is left unchanged here, unlike on the
				// failure paths.
				ToastUtil.show(this.activity, "خاتالىق كۆرۈلدى.");
			}
			// Reached on every non-throwing path, so a list cleared by mode 1 is redrawn even when
			// nothing was appended.
			this.activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			if (this.activity.pageIndex == 1) {
				this.activity.showEmptyState(true);
			} else {
				this.activity.refreshView.onFooterRefreshComplete();
				this.activity.pageIndex--;
				ToastUtil.show(this.activity, "خاتالىق كۆرۈلدى.");
			}
		}
	}
}
