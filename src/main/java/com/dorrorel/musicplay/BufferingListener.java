/*
 * Records each buffering percentage the media player reports and sets the service's buffering flag
 * by comparing it with how far playback has got, then broadcasts the cache-changed action.
 */
package com.dorrorel.musicplay;

import android.media.MediaPlayer;
import android.util.Log;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
	final MusicPlayer player;
	
	BufferingListener(final MusicPlayer player)
	{
		this.player=player;
	}
	
	@Override
	public final void onBufferingUpdate(final MediaPlayer mp,int percentComplete)
	{
		// Reports are ignored while a track is still preparing, since position and duration have
		// no meaning yet.
		if(player.service.ready)
		{
			if(MusicService.debug)
			{
				if(player.getDuration()>0) Log.v(MusicService.logTag,"NowPos: "+(player.getPosition()*100/player.getDuration())+"onBufferingUpdate: "+percentComplete);
			}
			player.setBufferPercent(percentComplete);
			// Position as a percent of duration plus bufferMargin (3); e.g. position 30000 of
			// 100000 gives 3000000/100003 = 29, so a report of 29 or less clears buffering and 30
			// or more sets it.
			if(percentComplete<=(player.getPosition()*100)/(player.getDuration()+MusicService.bufferMargin)) player.service.buffering=false;
			else player.service.buffering=true;
			MusicService.broadcastAction("com.dorrorel.unicommusic.chache_changed");
		}
	}
}
