/*
 * Applies the volume bar to the music stream. Only changes made by the user set the volume, so
 * progress set by code is not written back. The progress value is used directly as the stream's
 * volume index, and FLAG_PLAY_SOUND plays a short sound at the new level.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final MusicInfo musicInfo;
	
	VolumeSeekBarListener(MusicInfo musicInfo)
	{
		this.musicInfo = musicInfo;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser)
		{
			AudioManager am = (AudioManager) musicInfo.getActivity().getSystemService(Context.AUDIO_SERVICE);
			am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
		}
	}
}
