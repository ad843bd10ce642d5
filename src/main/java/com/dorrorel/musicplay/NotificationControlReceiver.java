/*
 * Maps the notification's broadcast actions onto the service: next and previous skip tracks, and
 * play/stop toggles between pause and play and then redraws the notification. Exceptions from the
 * toggle are printed, not thrown.
 */
package com.dorrorel.musicplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class NotificationControlReceiver extends BroadcastReceiver{
	final MusicService service;
	
	NotificationControlReceiver(MusicService service) {
		this.service=service;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Log.d(service.receiverTag, "onReceive");
		if(intent.getAction().equals("com.dorrorel.music.notinext")){
			service.skipTrack(false);
		}else if(intent.getAction().equals("com.dorrorel.music.stop")){
			try {
				if(service.isPlaying()){
					service.pause();
				}else{
					service.play();
				}
				service.updateNotification();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(intent.getAction().equals("com.dorrorel.music.notiprev")){
			service.skipTrack(true);
		}
	}
}
