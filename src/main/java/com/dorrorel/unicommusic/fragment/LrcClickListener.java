/*
 * Tapping the lyric view asks the bound lyric service to download the current song's lyric again,
 * but only when the service is connected and the view's empty text equals a fixed message.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

import com.dorrorel.unicommusic.UnicomeApplication;

final class LrcClickListener implements View.OnClickListener
{
	final MusicLrc lrc;
	
	LrcClickListener(MusicLrc musicLrc)
	{
		this.lrc = musicLrc;
	}
	
	@Override
	public void onClick(View view)
	{
		// Exceptions from the check or the download are swallowed, so the tap then does nothing.
		try
		{
			// Retry only when the lyric view shows the failure message
			if ((this.lrc.lrcService != null) && ((this.lrc.lrcView.getEmptyText()).equals("\u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649\u060c\u0686\u0649\u0643\u0649\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad")))
			{
				this.lrc.lrcService.downloadLyric(UnicomeApplication.getInstance().getMusicService().getCurrentSong());
			}
		}
		catch (Exception e)
		{
		}
	}
}
