/*
 * Handles MediaPlayer errors for the controller: a dead media server gets a fresh player and a
 * delayed message, an unknown error warns the user and moves on, and all other codes are left
 * unhandled.
 */
package com.dorrorel.musicplay;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.UnicomeApplication;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

	final MusicPlayer controller;

	PlaybackErrorListener(MusicPlayer controller) {
		this.controller = controller;

	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		if (MusicService.debug)
			Log.v(MusicService.logTag, "onError");
		switch (what) {
		// The old player is unusable, so it is released and replaced, and message 3 is posted to
		// the controller's handler after 2000 ms.
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			controller.reset();
			controller.player.release();
			controller.player = new MediaPlayer();
			controller.player.setWakeMode(controller.service,
					PowerManager.PARTIAL_WAKE_LOCK);
			controller.handler.sendMessageDelayed(
					controller.handler
							.obtainMessage(3), 2000);
			// reported as unhandled, so the completion listener is still called
			return false;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Intent i = new Intent("com.dorrorel.music.warnuser");
			controller.service.sendBroadcast(i);
			controller.service.ready = true;

			ToastUtil.show(UnicomeApplication.getInstance(), "خاتالىق كۆرۈلدى", -1);
			// Skips only when the current index is not the last in the playlist; any exception
			// from the check or the skip is ignored.
			try {
				if (controller.service.currentIndex != (controller.service.playlist
						.size() - 1))
					controller.service.skipTrack(false);
			} catch (Exception e) {
			}
			controller.service.broadcastAction("com.dorrorel.unicommusic.error");
			break;
		default:
			return false;
		}
		return true;
	}

}
