/*
 * Click handler that toggles the app's music service between play and pause, and does nothing
 * while the player is not prepared.
 */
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
		// Any exception is swallowed without logging, so a failed toggle has no visible effect.
		try 
		{
			MusicService musicService = UnicomeApplication.getInstance().getMusicService();
			if (musicService.isPlayerPrepared()) 
			{
				if (musicService.isPlaying()) {
					musicService.pause();
				} else 
				{
					musicService.play();
				}
				
			}
		} 
		catch (Exception e) 
		{
		}

	}
}
