/*
 * Binder handed to bound clients so they can reach the MusicService instance directly through
 * getService.
 */
package com.dorrorel.musicplay;

import android.os.Binder;

public final class MusicBinder extends Binder {
	final MusicService service;

	public MusicBinder(MusicService service) {
		this.service = service;
	}

	public final MusicService getService() {
		return service;
	}
}
