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
		// Ringing and a call in progress mark the pause as an interruption; when the call ends
		// (idle), playback paused by it resumes.
		switch(state)
		{
		  case TelephonyManager.CALL_STATE_RINGING:
		  case TelephonyManager.CALL_STATE_OFFHOOK:
		    if(service.isPlaying())
		    {
		      service.pausedByInterrupt=true;
		      service.pause();
		    }
		  break;
		  case TelephonyManager.CALL_STATE_IDLE:
		    if(service.pausedByInterrupt)
		    {
		      service.pausedByInterrupt=false;
		      service.play();
		    }
		  break;
		}
	}
}
