/*
 * Wraps one MediaPlayer for the service. prepareSource resets the player, sets the track source
 * and starts asynchronous preparation, and PreparedListener completes the start once preparation
 * ends. The prepared flag and bufferPercent belong to this wrapper, while ready, buffering and
 * volume live on the service and are written from here. Completion, error and buffering listeners
 * are attached only after a source is accepted; a rejected source goes to the error listener
 * instead.
 */
package com.dorrorel.musicplay;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;

import java.io.IOException;

/**
 * 
 * A wrapper around MediaPlayer for easier use in MusicService.
 *
 */
public final class MusicPlayer
{
  final MusicService service;	
  boolean prepared;
  MediaPlayer player;
  private int bufferPercent;

	
  Handler handler;
  MediaPlayer.OnPreparedListener preparedListener;
  MediaPlayer.OnCompletionListener completionListener;
  MediaPlayer.OnErrorListener errorListener;
  MediaPlayer.OnBufferingUpdateListener bufferingListener;
/**
 * The wake mode keeps the CPU running through a partial wake lock while audio plays; a
 * bufferPercent of -1 means no buffering report has arrived for this track.
 */
public MusicPlayer(MusicService service){
	this.service=service;
	player=new MediaPlayer();
	prepared=false;
	bufferPercent=-1;
	bufferingListener=new BufferingListener(this);
	preparedListener=new PreparedListener(this);
	completionListener=new PlaybackCompletionListener(this);
	errorListener=new PlaybackErrorListener(this);
	player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
}

	
	
	


/**
 * MediaPlayer takes int milliseconds, so the position is narrowed; the requested value is
 * returned, not the position the player settles on.
 */
public final long seekTo(long pos)
{
  player.seekTo((int)pos);
  return pos;
}	

/**
 * The same gain goes to both channels, and the service's volume is kept in step so the fade
 * messages continue from the current level.
 */
public final void setVolume(float vol)
{
  player.setVolume(vol, vol);
  service.volume=vol;
}	


public final void setBufferPercent(int percent)
{
  this.bufferPercent=percent;	
}

public final void setHandler(Handler h)
{
	this.handler=h;
}


public final void prepareSource(String trackUri)
{
	try
	{
	     // A failure while refreshing the notification is swallowed so that it cannot stop the
	     // track from loading.
	     service.updateNotification();	
	}
	catch(Exception e)
	{
	}
	 
	try 
    { 
	  if(trackUri.startsWith("http://"))
	  {
	    trackUri=MusicService.urlEncode(trackUri);
	  }
      // ready stays false until PreparedListener sees the preparation finish; meanwhile the
      // service queues track changes through trackChangePending.
      service.ready=false;
      player.reset();
      player.setOnPreparedListener(this.preparedListener);
      if(trackUri.startsWith("content://")) player.setDataSource(this.service, Uri.parse(trackUri));
      else player.setDataSource(trackUri);
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      MusicService.broadcastAction("com.dorrorel.unicommusic.begin_prepare");
      // If prepareAsync throws IllegalStateException, the whole setup is repeated once from a
      // reset; a second failure propagates to the caller.
      try
      {player.prepareAsync();}
      catch(IllegalStateException ex)
      {
    	player.reset();
    	player.setOnPreparedListener(this.preparedListener);
    	if(trackUri.startsWith("content://")) player.setDataSource(this.service, Uri.parse(trackUri));
        else player.setDataSource(trackUri);
    	player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        service.ready=false;
        MusicService.broadcastAction("com.dorrorel.unicommusic.begin_prepare");
        player.prepareAsync();  
      }
      // The new track starts with no buffering state, and listeners are told so they redraw their
      // cache display.
      service.buffering=false;
      bufferPercent=-1;
      MusicService.broadcastAction("com.dorrorel.unicommusic.chache_changed");
    } catch (IOException | IllegalArgumentException e) {
      // A source that can't be set (a missing file) ends as a playback error does, so the player can go on.
      prepared=false;
      errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
      return;
    }
    player.setOnCompletionListener(this.completionListener);
    player.setOnErrorListener(this.errorListener);
    player.setOnBufferingUpdateListener(this.bufferingListener);
    
    // prepared becomes true once preparation has been requested, not when it finishes;
    // service.ready marks the finish.
    prepared=true;
}	

public final boolean isPrepared()
{
  return this.prepared;
}


public final void start()
{
  player.start();	
}

public final void reset()
{
  player.reset();	
  prepared=false;
}

public final void release()
{
  this.reset();	
  player.release();
}


public final void pause()
{
  player.pause();
}


public final long getDuration()
{
 return player.getDuration();
}


public final long getPosition()
{
 return player.getCurrentPosition();
}

public final int getBufferPercent()
{
  return this.bufferPercent;
}
}
