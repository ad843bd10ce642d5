/*
 * Confirm action of the update dialog. It parses the download address carried by the UpdateData it
 * was built with and starts an ACTION_VIEW intent for it, so the system picks an app to open it.
 * The context is reached through the owning callback's activity.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.dialog.ConfirmListener;
import com.dorrorel.unicommusic.item.UpdateData;

final class SheZhiUpdateDownloadListener implements ConfirmListener {

	private final UpdateData updateData;
	final SheZhiUpdateCallback owner;

	SheZhiUpdateDownloadListener(SheZhiUpdateCallback callback, UpdateData data) {
		this.owner = callback;
		this.updateData = data;
	}

	@Override
	public final void onConfirm() {
		Uri uri = Uri.parse(updateData.getData().getUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		owner.activity.context.startActivity(intent);
	}
}
