/*
 * Receives the lyric download service for MusicLrc: on connect it stores the service, which
 * LrcClickListener needs to be non-null, and starts a lyric download for the current song.
 * Exceptions are swallowed, and a disconnect leaves lrcService as it was.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorrorel.service.DownMusicLrcBinder;
import com.dorrorel.unicommusic.UnicomeApplication;

final class LrcServiceConnection implements ServiceConnection
{
	final MusicLrc lrc;
	
	LrcServiceConnection(MusicLrc musicLrc)
	{
		this.lrc = musicLrc;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		try
		{
			this.lrc.lrcService = ((DownMusicLrcBinder) binder).getService();
			this.lrc.lrcService.downloadLyric(UnicomeApplication.getInstance().getMusicService().getCurrentSong());
		}
		catch (Exception e)
		{
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name)
	{
	}
}
