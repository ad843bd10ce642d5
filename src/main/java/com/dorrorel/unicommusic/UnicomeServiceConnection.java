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
	public final void onServiceConnected(ComponentName arg0, IBinder arg1) {
		MusicBinder binder = (MusicBinder) arg1;
		application.setMusicService(binder.getService());
	}

	@Override
	public final void onServiceDisconnected(ComponentName arg0) {
	}
}
