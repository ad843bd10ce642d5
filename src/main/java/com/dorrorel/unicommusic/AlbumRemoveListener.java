package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.view.ConfirmDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

final class AlbumRemoveListener implements ConfirmDialogListener {
	final WoDeShouCang_Activity activity;
	private final int position;
	Album album;

	AlbumRemoveListener(WoDeShouCang_Activity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * The album stays in the local list until the request succeeds. A position out of range throws
	 * into the toast branch.
	 */
	public final void onConfirm() {
		try {
			album = this.activity.albums.get(this.position);
			System.out.println("albom.getAlbum_id() " + album.getAlbum_id() + "UserISDN" + this.activity.userIsdn);
			HttpUtils httpUtils = new HttpUtils();
			// isHistoryMode picks which request is built. Both receive the album id and "2".
			SignedParams params = this.activity.isHistoryMode ? ApiRequests
					.collectAlbum(album.getAlbum_id(), "2") : ApiRequests
					.collectOp(album.getAlbum_id(), "2");

			httpUtils.send(HttpRequest.HttpMethod.POST,
					ApiRequests.getBaseUrl(), params, new AlbumRemoveCallback(
							this));
		} catch (Exception e) {
			ToastUtil.show(this.activity, "خاتالىق كۆرۇلدى قايتا سىناڭ");
		}
	}

	public final void onCancel() {
	}
}
