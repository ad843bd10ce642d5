package com.dorrorel.musicplay;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

/**
 * Created on the service's thread, so listener events are handled there one at a time. Message
 * codes: 1 completion, 2 release wake lock, 3 advance or reload, 4 focus change, 5 fade out, 6
 * fade in.
 */
final class ServiceMessageHandler extends Handler
{
	final MusicService service;
	
	ServiceMessageHandler(final MusicService service)
	{
		this.service=service;
	}
	
	@Override
	public final void handleMessage(final Message m)
	{
		switch(m.what)
		{ 
		  /* playback completed */
		  case 1:
		    service.playNext();
		  break;
		  
		  /* release the wake lock */
		  case 2:
		    service.wakeLock.release();
		  break;
		  
		  case 3:
		    if(service.playing)
		    {
		      service.playNext();
		    }
		    else service.loadCurrentSong();
		  break;
		  
		  /* audio focus change: arg1 is focus type and arg2 is not used */
		  case 4:
		    switch(m.arg1)
		    {
		      case AudioManager.AUDIOFOCUS_GAIN:
			    // Cancels the opposite fade so the two never run together; the fade-in also
			    // brings back a volume ducked while playing. A pause made by the interruption ends.
			    service.messageHandler.removeMessages(5);
			    service.messageHandler.sendEmptyMessage(6);
			    if(service.pausedByInterrupt) service.play();
			    service.pausedByInterrupt=false;
		      break;
		      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		    	service.pausedByInterrupt=true;
		    	service.pause();
		      break;
		      case AudioManager.AUDIOFOCUS_LOSS:
		    	if(service.isPlaying()) service.pausedByInterrupt=false;
		    	service.pause();
		      break;
		      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		       service.messageHandler.removeMessages(6);
			   service.messageHandler.sendEmptyMessage(5);
		      break;
		    }
		  break;
		  /* fade out */
		  case 5:
			// Steps of 0.05 every 10 ms down to 0.2, which takes about 16 steps (160 ms) from full
			// volume.
			service.volume-=0.05f;
			if(service.volume>0.2f) 
			{
			   service.messageHandler.sendEmptyMessageDelayed(5,10);
			}
			else 
			{
				service.volume=0.2f;
			}
			service.getPlayer().setVolume(service.volume);
		  break;
		  /* fade in */
		  case 6:
			// Steps of 0.01 every 10 ms up to 1.0, which takes about 80 steps (0.8 s) from 0.2.
			service.volume+=0.01f;
			if(service.volume<1.0f) 
			{
			   service.messageHandler.sendEmptyMessageDelayed(6,10);
			}
			else 
			{
				service.volume=1.0f;
			}
			service.getPlayer().setVolume(service.volume);
		  break;
		}
	}
}
