package com.dorrorel.musicplay;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class PhoneCallListener extends PhoneStateListener
{
	final MusicService service;
	
	PhoneCallListener(final MusicService service)
	{
		this.service=service;
	}
	
	@Override
	public final void onCallStateChanged(int state,String incomingNumber)
	{
		// Ringing marks the pause as an interruption, and answering clears that mark. The idle
		// state is not handled, so playback never resumes from here.
		switch(state)
		{
		  case TelephonyManager.CALL_STATE_RINGING:
		    if(service.isPlaying())
		    {
		      service.pausedByInterrupt=true;
		      service.pause();
		    }
		  break;
		  case TelephonyManager.CALL_STATE_OFFHOOK:
		    service.pausedByInterrupt=false;
		    if(service.isPlaying()) service.pause();
		  break;
		}
	}
}
