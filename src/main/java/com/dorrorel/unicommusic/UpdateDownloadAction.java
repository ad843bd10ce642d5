/*
 * Confirm action for the update dialog built by AppUpdateCallback. It parses the URL from the
 * server's update data and starts an ACTION_VIEW intent, so whichever installed app handles that
 * URL opens it.
 */
package com.dorrorel.unicommusic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrorel.dialog.ConfirmListener;
import com.dorrorel.unicommusic.item.UpdateData;

final class UpdateDownloadAction implements ConfirmListener {
	private final Context context;
	private final UpdateData data;
	final AppUpdateCallback callback;

	UpdateDownloadAction(AppUpdateCallback updateCallback, UpdateData updateData,
			Context context) {
		callback = updateCallback;
		this.data = updateData;
		this.context = context;
	}

	@Override
	public void onConfirm() {
		Uri uri = Uri.parse(data.getData().getUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}
	
}
