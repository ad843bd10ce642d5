/*
 * Receives the music service once binding completes. It stores the service on UnicomeApplication,
 * where callers such as ShowPlayListItemClickListener fetch it with getMusicService. Disconnection
 * does nothing, so the stored service stays in place.
 */
package com.dorrorel.unicommusic;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorrorel.musicplay.MusicBinder;

final class UnicomeServiceConnection implements ServiceConnection {

	final UnicomeApplication application;

	UnicomeServiceConnection(UnicomeApplication application) {
		this.application = application;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The cast requires the bound service to return a MusicBinder; any other binder throws
		// ClassCastException.
		MusicBinder binder = (MusicBinder) service;
		application.setMusicService(binder.getService());
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
