/*
 * When a track finishes, takes a 30-second timed wake lock so the CPU stays awake, then queues
 * messages 1 and 2, in that order, on the controller's handler.
 */
package com.dorrorel.musicplay;

import android.media.MediaPlayer;
import android.util.Log;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final MusicPlayer controller;

	PlaybackCompletionListener(MusicPlayer controller) {
		this.controller = controller;

	}

	@Override
	public final void onCompletion(MediaPlayer mp) {

		if (MusicService.debug)
			Log.v(MusicService.logTag, "onCompletion");
		controller.service.wakeLock.acquire(30000);
		controller.handler.sendEmptyMessage(1);
		controller.handler.sendEmptyMessage(2);
	}

}
