/*
 * Brings the song info view back in place of the panel when a volume key is pressed, and refreshes
 * the on-screen controls.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.KeyEvent;
import android.view.View;

final class MusicInfoKeyListener implements View.OnKeyListener
{
	final MusicInfo musicInfo;
	
	MusicInfoKeyListener(MusicInfo musicInfo)
	{
		this.musicInfo = musicInfo;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		// Both volume keys bring the info view back.
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (musicInfo.infoView.getVisibility() == View.GONE)
			{
				musicInfo.panelView.setVisibility(View.GONE);
				musicInfo.infoView.setVisibility(View.VISIBLE);
			}
			musicInfo.refreshControls();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (musicInfo.infoView.getVisibility() == View.GONE)
			{
				musicInfo.panelView.setVisibility(View.GONE);
				musicInfo.infoView.setVisibility(View.VISIBLE);
			}
			musicInfo.refreshControls();
			break;
		}
		// The key action is not checked, so this runs on both key down and key up; returning false
		// leaves the event unconsumed for the other handlers.
		return false;
	}
}
