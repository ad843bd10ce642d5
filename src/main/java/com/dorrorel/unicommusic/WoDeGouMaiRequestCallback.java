/*
 * HTTP callback for one page of the purchase list. A non-blank body whose Gson result code is "10"
 * appends its entries to the adapter, hides the loading layout, shows the list and advances
 * pageIndex. Every other outcome is split by pageIndex. On page 1 the activity's error view is
 * shown. Later pages end the footer refresh, adding a toast when an exception or network failure
 * caused it.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.item.WodeGoumaiData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class WoDeGouMaiRequestCallback extends RequestCallBack<String> {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiRequestCallback(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			if (responseInfo.result != null
					&& responseInfo.result.trim().length() > 0) {
				Gson gson = new Gson();
				WodeGoumaiData resultData = gson.fromJson(responseInfo.result,
						WodeGoumaiData.class);
				if ("10".equals(resultData.getResult())) {
					// The footer animation is ended on success too, so a pull-up that fetched this
					// page stops spinning.
					activity.refreshView.onFooterRefreshComplete();
					activity.loadingLayout.setVisibility(View.GONE);
					activity.orderAdapter.addItems(resultData.getData());
					activity.orderAdapter.notifyDataSetChanged();
					activity.orderList.setVisibility(View.VISIBLE);
					// pageIndex grows only after a page is added. For example, after pages 1 and 2
					// load it is 3, and it stays 3 if the next request fails.
					activity.pageIndex++;
				} else {
					if (activity.pageIndex == 1) {
						WoDeGouMai_Activity.showError(activity);
					} else {
						activity.refreshView.onFooterRefreshComplete();
					}
				}
			} else {
				if (activity.pageIndex == 1) {
					WoDeGouMai_Activity.showError(activity);
				} else {
					activity.refreshView.onFooterRefreshComplete();
					activity.loadingLayout.setVisibility(View.GONE);
					activity.refreshView.onFooterRefreshComplete();
				}
			}
		} catch (Exception ex) {
			if (activity.pageIndex == 1) {
				WoDeGouMai_Activity.showError(activity);
			} else {
				activity.refreshView.onFooterRefreshComplete();
				ToastUtil.show(activity, "خاتالىق كۆرۈلدى.");
			}
		}
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		if (activity.pageIndex == 1) {
			WoDeGouMai_Activity.showError(activity);
		} else {
			activity.refreshView.onFooterRefreshComplete();
			ToastUtil.show(activity, "خاتالىق كۆرۈلدى.");
		}
	}
}
