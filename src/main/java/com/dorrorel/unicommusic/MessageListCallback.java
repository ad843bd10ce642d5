/*
 * Parses the message list response with Gson and splits its items between the activity's two lists
 * by the isprivate flag, then calls onItemsLoaded. An HTTP failure shows a toast and calls
 * onLoadFailed; a parse error or null data calls onLoadFailed with no toast.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.item.SelfInfo;
import com.dorrorel.unicommusic.item.SelfInfo.UserInfo;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class MessageListCallback extends RequestCallBack<String> {
	final XinXi_Activity activity;

	MessageListCallback(XinXi_Activity activity) {
		this.activity = activity;
	}

	public final void onFailure(HttpException error, String msg) {
		ToastUtil.show(this.activity, "يوللاش مەغلۇپ بولدى");
		this.activity.onLoadFailed();
	}

	public final void onSuccess(ResponseInfo<String> info) {
		Gson gson = new Gson();
		// Items added before an exception are not removed here.
		try {
			for (UserInfo userInfo : gson.fromJson(
					info.result, SelfInfo.class).getData()) {
				// Only the exact string "0" goes to primaryItems and any other value goes to
				// secondaryItems. A null flag throws into the catch.
				if (userInfo.getIsprivate().equals("0"))
					this.activity.primaryItems.add(userInfo);
				else {
					this.activity.secondaryItems.add(userInfo);
				}
			}

			this.activity.onItemsLoaded();
		} catch (Exception e) {
			this.activity.onLoadFailed();
		}
	}
}
