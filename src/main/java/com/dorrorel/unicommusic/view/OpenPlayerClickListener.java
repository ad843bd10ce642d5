/*
 * Click handler for the mini player panel. It opens PlayerActivity only when the app's music
 * service is not restricted and its playlist is non-null and non-empty; otherwise it shows one of
 * two fixed escaped toast messages.
 */
package com.dorrorel.unicommusic.view;

import android.content.Intent;
import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.PlayerActivity;
import com.dorrorel.unicommusic.UnicomeApplication;

final class OpenPlayerClickListener implements View.OnClickListener {
	final MiniPlayerPanel panel;

	OpenPlayerClickListener(MiniPlayerPanel panel) {
		this.panel = panel;
	}

	public final void onClick(View view) {
		try
		{
			MusicService localMusicService = UnicomeApplication.getInstance().getMusicService();
			// Restriction is checked first, so a restricted service shows its toast even when the
			// playlist has songs.
			if(localMusicService.isRestricted())
			{
				ToastUtil.show(UnicomeApplication.getInstance(),"\u067e\u0649\u0644\u0627\u0633\u062a\u0649\u0646\u0643\u0649\u0646\u0649 \u0633\u0649\u062a\u0649\u06cb\u0649\u0644\u0649\u06ad",-1);
			}
			else if (localMusicService.getPlaylist() != null
					&& localMusicService.getPlaylist().size() > 0) 
			{
				// The activity is started from the panel's context.
				Intent localIntent = new Intent(panel.context,
						PlayerActivity.class);
				panel.context.startActivity(localIntent);
			} 
			else 
			{
				// Reached for a null or empty playlist; this call uses the two-argument show,
				// whereas the restricted case passes -1 as a third argument.
				ToastUtil.show(UnicomeApplication.getInstance(), "\u0646\u0627\u062e\u0634\u0627 \u062a\u06d0\u0632\u0649\u0645\u0644\u0649\u0643\u0649 \u0642\u06c7\u0631\u06c7\u0642\u0643\u06d5\u0646");
			}
		}
		catch(Exception ex)
		{
			// Any exception during the lookup or launch is only printed to the stack trace.
			ex.printStackTrace();
		}

	}
}
