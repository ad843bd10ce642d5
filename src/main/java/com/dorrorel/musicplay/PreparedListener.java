/*
 * Runs when asynchronous preparation finishes. If a track change arrived meanwhile, it drops this
 * track and prepares the current one; otherwise it marks the service ready, broadcasts, starts
 * playback and redraws the notification.
 */
package com.dorrorel.musicplay;

import android.media.MediaPlayer;
import android.util.Log;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicPlayer player;
	
	PreparedListener(final MusicPlayer player){
		this.player=player;
	}
	
	@Override
	public final void onPrepared(MediaPlayer mp) {
		if(MusicService.debug) Log.v(MusicService.logTag,"OnPrepared");
		if(player.service.trackChangePending)
		{
			player.service.trackChangePending=false;
			// The reload goes through prepareSource, which sets ready to false again, so changes
			// arriving during it keep being queued.
			player.reset();
			player.service.loadCurrentSong();
		}
		else
		{
		  player.service.ready=true;
		  MusicService.broadcastAction("com.dorrorel.unicommusic.begin_prepare");
		  player.service.play();
		  player.service.updateNotification();
		}
	}
}
