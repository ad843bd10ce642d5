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
		// 24 and 25 are KeyEvent.KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN; both bring the info
		// view back.
		case 24:
			if (musicInfo.infoView.getVisibility() == View.GONE)
			{
				musicInfo.panelView.setVisibility(View.GONE);
				musicInfo.infoView.setVisibility(View.VISIBLE);
			}
			musicInfo.refreshControls();
			break;
		case 25:
			if (musicInfo.infoView.getVisibility() == View.GONE)
			{
				musicInfo.panelView.setVisibility(View.GONE);
				musicInfo.infoView.setVisibility(View.VISIBLE);
			}
			musicInfo.refreshControls();
			break;
		}
		// Returning false leaves the key to the system, so the volume still changes.
		return false;
	}
}
