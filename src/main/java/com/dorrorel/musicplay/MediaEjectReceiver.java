/*
 * Broadcast receiver that holds its MusicService. On eject it checks whether the current song has
 * a local file path and, if so, pauses and then stops the service's player.
 */
package com.dorrorel.musicplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Registered by MusicService for media eject and mount. When the card is ejected, a song played
 * from a local file stops, since its file may be gone; streamed songs go on. Mounting needs nothing.
 */
final class MediaEjectReceiver extends BroadcastReceiver {
	final MusicService service;

	MediaEjectReceiver(MusicService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null or empty local URL means the song is streamed, so an eject leaves it playing;
		// mount broadcasts fail the first test and are ignored.
		if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())
				&& !TextUtils.isEmpty(service.getCurrentSong().getLocalurl())) {
			service.pause();
			service.stopPlayer();
		}
	}
}
