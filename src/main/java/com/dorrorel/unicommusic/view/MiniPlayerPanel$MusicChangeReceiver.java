package com.dorrorel.unicommusic.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.UnicomeApplication;

	/**
	 * Turns the panel's broadcasts into UI updates through the panel's package-private views. Any
	 * exception is swallowed.
	 */
	public class MiniPlayerPanel$MusicChangeReceiver extends BroadcastReceiver {

		final MiniPlayerPanel panel;

		public MiniPlayerPanel$MusicChangeReceiver(MiniPlayerPanel panel) {
			this.panel = panel;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if ("com.dorrorel.unicommusic.music_change".equals(intent.getAction())) {
					panel.refreshView();
				} else if ("com.dorrorel.unicommusic.error".endsWith(intent.getAction())) {
					// After an error the spinner is always hidden and the button shown, whether or
					// not the service is ready.
					if (UnicomeApplication.getInstance().getMusicService().isPlaying()) {
						panel.playButtonIcon.setBackgroundResource(R.drawable.pause2);
					} else {
						panel.playButtonIcon.setBackgroundResource(R.drawable.player_play2);
					}
					panel.pb.setVisibility(View.GONE);
					panel.playButtonIcon.setVisibility(View.VISIBLE);
				} else if ("com.dorrorel.unicommusic.music_proggress_changed".endsWith(intent.getAction())) {
					MusicService service = UnicomeApplication.getInstance().getMusicService();

					panel.seekBar.setProgress((int) service.getDuration());
					panel.seekBar.setMax((int) service.getCurrentPosition());
				} else if ("com.dorrorel.unicommusic.btn.play.pasueclicked".endsWith(intent.getAction())) {

					if (UnicomeApplication.getInstance().getMusicService().isPlaying()) {
						panel.playButtonIcon.setBackgroundResource(R.drawable.pause2);
					} else {
						panel.playButtonIcon.setBackgroundResource(R.drawable.player_play2);
					}
				} else if ("com.dorrorel.unicommusic.begin_prepare".endsWith(intent.getAction())) {
					MusicService service = UnicomeApplication.getInstance().getMusicService();
					if (service.isPlaying()) {
						panel.playButtonIcon.setBackgroundResource(R.drawable.pause2);
					} else {
						panel.playButtonIcon.setBackgroundResource(R.drawable.player_play2);
					}
					if (!service.isReady()) {
						panel.playButtonIcon.setVisibility(View.GONE);
						panel.pb.setVisibility(View.VISIBLE);
					} else {
						panel.pb.setVisibility(View.GONE);
						panel.playButtonIcon.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {

			}

		}
	}
