package com.dorrorel.unicommusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

/**
 * Turns player broadcasts into UI updates on the activity. Any exception is swallowed, so
 * onReceive never throws.
 */
public class PlayerActivity$MusicChangeReceiver extends BroadcastReceiver {
	public PlayerActivity$MusicChangeReceiver(PlayerActivity activity) {
		super();
		this.activity = activity;
	}

	final PlayerActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if ("com.dorrorel.unicommusic.music_change".equals(intent.getAction()))
				{
					// refreshSongInfo runs first because it loads the album and resets the ticks
					// that updateProgress then reads.
					activity.refreshSongInfo();
					activity.updateProgress();
				} else if ("com.dorrorel.unicommusic.error".endsWith(intent.getAction()))
				{
					ImageView view = (ImageView) activity.findViewById(R.id.btn_play);
					view.setBackgroundResource(R.drawable.cover);
				} else if ("com.dorrorel.unicommusic.music_proggress_changed".endsWith(intent.getAction()))
				{
					activity.updateProgress();
				} else if ("com.dorrorel.unicommusic.chache_changed".endsWith(intent.getAction()))
				{
					// Secondary progress is the buffered share of the service value, multiplied
					// before dividing so the long arithmetic keeps precision. For example, 200000
					// × 40 / 100 = 80000.
					long length = UnicomeApplication.getInstance().getMusicService().getCurrentPosition() * UnicomeApplication.getInstance().getMusicService().getPlayer().getBufferPercent() / 100L;
					int currentCache = (int) length;
					activity.progressBar.setSecondaryProgress(currentCache);
				} else if ("com.dorrorel.unicommusic.begin_prepare".endsWith(intent.getAction()))
				{
					activity.updateCoverAnimation();
				} else if ("com.dorrorel.unicommusic.btn.play.pasueclicked".endsWith(intent.getAction()))
				{
					activity.updatePlayButton();
				}
		} catch (Exception e) {
		}
	}
}
