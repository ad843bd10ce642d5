package com.dorrorel.unicommusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShowPlayListActivity$MusicChangeReceiver extends
		BroadcastReceiver {

	final ShowPlayListActivity activity;

	public ShowPlayListActivity$MusicChangeReceiver(
			ShowPlayListActivity showPlayListActivity) {
		activity = showPlayListActivity;
	}

	/**
	 * Only redraws the adapter's rows. Any exception, such as a missing adapter, is swallowed so
	 * the receiver does not throw.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
		String action = intent.getAction();
		if("com.dorrorel.unicommusic.music_change".equals(action)){
			activity.playListAdapter.notifyDataSetChanged();
		}
	} catch (Exception e) {
	}

	}

}
