package com.dorrorel.unicommusic.view;

import android.view.View;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.UnicomeApplication;

final class PlayPauseClickListener implements View.OnClickListener {
	final MiniPlayerPanel panel;

	PlayPauseClickListener(MiniPlayerPanel panel) {
		this.panel = panel;
	}

	public final void onClick(View view) {
		try 
		{
			MusicService localMusicService = UnicomeApplication.getInstance().getMusicService();
			// Clicks do nothing until the service reports it is prepared; after that each click
			// toggles between pause and play.
			if (localMusicService.isPlayerPrepared()) 
			{
				if (localMusicService.isPlaying()) {
					localMusicService.pause();
				} else 
				{
					localMusicService.play();
				}
				
			}
		} 
		catch (Exception localException) 
		{
		}

	}
}
