package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class AlbumRemoveCallback extends RequestCallBack<String> {
	final AlbumRemoveListener parent;

	AlbumRemoveCallback(AlbumRemoveListener parent) {
		this.parent = parent;
	}

	public final void onFailure(HttpException error, String msg) {
		ToastUtil.show(this.parent.activity, "خاتالىق كۆرۇلدى قايتا سىناڭ");
	}

	/**
	 * The album leaves the local list only here. On failure the list is left as it is.
	 */
	public final void onSuccess(ResponseInfo<String> info) {
		this.parent.activity.albums.remove(this.parent.album);
		this.parent.activity.adapter.notifyDataSetChanged();

		ToastUtil.show(this.parent.activity, "ئۆچۇرۇلدى");
	}
}
