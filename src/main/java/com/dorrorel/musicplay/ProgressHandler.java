/*
 * Drives a once-a-second tick on message 1, started by onCreate and stopped by onDestroy. Each
 * tick reschedules itself, pauses a preview that has played past 30 seconds and shows a notice,
 * and broadcasts a progress update while the player is prepared.
 */
package com.dorrorel.musicplay;

import android.os.Handler;
import android.os.Message;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.UnicomeApplication;

final class ProgressHandler extends Handler{
	final MusicService service;
	
	ProgressHandler(final MusicService service) {
		this.service=service;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what==1){
			// Removing pending ticks before rescheduling keeps a single tick chain even if message
			// 1 is sent again from elsewhere.
			service.progressTimer.removeMessages(1);
			service.progressTimer.sendEmptyMessageDelayed(1, 1000);
			
			if(service.isPlayerPrepared()){
				try{
					// previews stop after 30 seconds
					if(service.previewOnly&&service.getDuration()>30000&&service.isPlaying()){
						service.pause();
						ToastUtil.show(UnicomeApplication.getInstance(), "\u0633\u0649\u0646\u0627\u0642 \u0626\u0627\u06ad\u0644\u0627\u0634 \u0626\u0627\u062e\u0649\u0631\u0644\u0627\u0634\u062a\u0649\u060c\u0633\u06d0\u062a\u0649\u06cb\u0649\u0644\u0649\u067e \u062f\u0627\u06cb\u0627\u0645\u0649\u0646\u0649 \u0626\u0627\u06ad\u0644\u0627\u06ad", -1);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				MusicService.broadcastAction("com.dorrorel.unicommusic.music_proggress_changed");
			}
		}
	}
}
