/*
 * Forwards each audio focus change to the service's message handler as message 4, with the focus
 * state in arg1, so the change is handled on that handler's thread.
 */
package com.dorrorel.musicplay;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
	final MusicService service;
	
	AudioFocusListener(final MusicService service)
	{
		this.service=service;
	}
	
	@Override
	public final void onAudioFocusChange(final int focusState)
	{
		service.messageHandler.obtainMessage(4,focusState,0).sendToTarget();
	}
}
