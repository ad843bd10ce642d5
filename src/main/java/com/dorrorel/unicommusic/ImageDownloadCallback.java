/*
 * Finishes a logo download started by ImageUpdateCallback. On success it renames logo.tmp in the
 * app directory to logo.png and stores the image's start date, end date and version code in the
 * main activity's prefs. On failure it deletes the temporary file.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.item.UpdateImageData;
import com.dorrorel.prefs.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class ImageDownloadCallback extends
		RequestCallBack<File> {
	private final UpdateImageData data;
	final ImageUpdateCallback callback;

	ImageDownloadCallback(ImageUpdateCallback updateCallback, UpdateImageData updateImageData) {
		callback = updateCallback;
		this.data = updateImageData;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		File logoFile = new File(AppUtils.getAppDirectory(callback.activity) + "logo.tmp");
		logoFile.delete();
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		File logoFile = new File(AppUtils.getAppDirectory(callback.activity) + "logo.tmp");
		File newFile = new File(AppUtils.getAppDirectory(callback.activity) + "logo.png");
		logoFile.renameTo(newFile);
		callback.activity.prefs.writeString("startdate", data.getData().getStartdate());
		callback.activity.prefs.writeString("endtdate", data.getData().getEnddate());
		// Storing the version makes ImageUpdateCallback skip this image until the server sends a
		// higher code. A non-numeric code throws here.
		callback.activity.prefs.writeInt("imgVersion", Integer.parseInt(data.getData().getVersioncode()));
	}
}
