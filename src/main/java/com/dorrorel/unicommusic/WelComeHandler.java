/*
 * Handler that leaves the welcome screen when any message arrives. It starts binding the music
 * service, opens MainActivity carrying the incoming "isPush" extra, then finishes WelComeActivity
 * so it is not left on the back stack.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class WelComeHandler extends Handler {

	final WelComeActivity activity;

	WelComeHandler(WelComeActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void handleMessage(Message msg) {
		UnicomeApplication.getInstance().bindMusicService();
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		intent.putExtra("isPush",
				activity.getIntent().getStringExtra("isPush"));
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running MainActivity forward instead of
		// creating another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
		activity.finish();
	}
}
