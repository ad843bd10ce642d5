/*
 * Forwards every click to MusicInfo.toggleMode and keeps no state, so what a toggle does is
 * decided entirely by MusicInfo.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

final class PlayModeClickListener implements View.OnClickListener
{
	final MusicInfo musicInfo;
	
	PlayModeClickListener(MusicInfo musicInfo)
	{
		this.musicInfo = musicInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		// Every click, whichever view it came from, goes to toggleMode.
		musicInfo.toggleMode();
	}
}
