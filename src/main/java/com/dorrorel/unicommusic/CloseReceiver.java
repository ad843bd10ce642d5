/*
 * Broadcast receiver that finishes MainActivity when its broadcast arrives. If the application's
 * music service is present, it also unbinds it, and any exception is logged rather than escaping
 * the receiver.
 */
package com.dorrorel.unicommusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseReceiver extends BroadcastReceiver {
	final MainActivity activity;

	CloseReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if(activity!=null){
				activity.finish();
				if(UnicomeApplication.getInstance().getMusicService()!=null){
					UnicomeApplication.getInstance().unbindMusicService();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
