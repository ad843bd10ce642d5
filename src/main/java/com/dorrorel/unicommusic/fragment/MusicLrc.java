/*
 * Shows the current song's lyrics in an LrcView. onCreateView registers a receiver for five
 * broadcasts and binds to the DownMusicLrc service through LrcServiceConnection. If the current
 * song has a lyric URL and the service is already connected, it asks the service for a download;
 * if the song has no URL, it shows an empty-lyrics message. On a song change the receiver reloads
 * the lines, highlights time 0 and asks for a download. Progress and download-finished broadcasts
 * re-highlight the lines, and download-begin and download-failed broadcasts set a status text.
 * onDestroyView unregisters the receiver and unbinds the service.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.dorrorel.base.BaseFragment;
import com.dorrorel.service.DownMusicLrc;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.util.LyricLoader;
import com.dorrorel.unicommusic.view.LrcView;

public final class MusicLrc extends BaseFragment {

	public static MusicLrc newInstance() {
		return new MusicLrc();
	}

	private View rootView;
	LrcView lrcView;
	public DownMusicLrc lrcService;

	LyricLoader lyricLoader = new LyricLoader();

	private LrcServiceConnection lrcConnection = new LrcServiceConnection(this);

	private OnClickListener clickListener = new LrcClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_musiclrc, null);
	
		lrcView = (LrcView) rootView.findViewById(R.id.main_lrc);
		lrcView.setOnClickListener(clickListener);
	
	
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.unicommusic.music_change");
		filter.addAction("com.dorrorel.unicommusic.music_proggress_changed");
		filter.addAction("com.dorrorel.unicommusic.download.lyric");
		filter.addAction("com.dorrorel.unicommusic.download.lrcdownbegin");
		filter.addAction("com.dorrorel.unicommusic.download.failedlyrc");
		getActivity().registerReceiver(changeReceiver, filter);

		Intent intent = new Intent(getActivity(), DownMusicLrc.class);
		// bindService returns before the connection is made. Until then lrcService is null, and
		// the connection starts the download instead.
		getActivity().bindService(intent, lrcConnection, Context.BIND_AUTO_CREATE);

		try {

			// TextUtils.isEmpty treats a null URL and an empty one alike. The catch shows the same
			// empty-lyrics text when there is no current song.
			if (!TextUtils.isEmpty(UnicomeApplication.getInstance()
					.getMusicService().getCurrentSong().getLrc_url())) {
				if (lrcService != null) lrcService.downloadLyric(UnicomeApplication.getInstance()
						.getMusicService().getCurrentSong());
			} else {
				lrcView.setEmptyText("تېكىستى يوقكەن");
			}
		} catch (Exception e) {
			lrcView.setEmptyText("تېكىستى يوقكەن");
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Undoes both registrations made in onCreateView, passing the same receiver and connection
		// objects so the system can match them.
		super.onDestroyView();
		getActivity().unregisterReceiver(changeReceiver);
		getActivity().unbindService(lrcConnection);
	}

	private MusicChangeReceiver changeReceiver = new MusicChangeReceiver();

	public class MusicChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// The lines are replaced and the highlight is moved to time 0 before any download.
				// The empty-URL check only changes the message shown; the download request below
				// runs in both cases.
				if ("com.dorrorel.unicommusic.music_change".equals(intent.getAction())) {

					lrcView.setLines(LyricLoader
							.loadLyrics(UnicomeApplication.getInstance()
									.getMusicService().getCurrentSong()));
					lrcView.highlightTime(0);
					if (TextUtils.isEmpty(UnicomeApplication.getInstance()
							.getMusicService().getCurrentSong().getLrc_url())) {
						lrcView.setEmptyText("تېكىستى يوقكەن");
					}
					lrcService.downloadLyric(UnicomeApplication.getInstance()
							.getMusicService().getCurrentSong());

				} else if ("com.dorrorel.unicommusic.music_proggress_changed"
						.equals(intent.getAction())) { // 进度更新
					// Each progress broadcast moves the highlight to the value the music service
					// returns from getDuration.
					lrcView.highlightTime(UnicomeApplication.getInstance()
							.getMusicService().getDuration());

				} else if ("com.dorrorel.unicommusic.download.lyric".equals(intent.getAction())) {
					// After a download the lines are reloaded through LyricLoader and highlighted
					// at the same getDuration value that progress uses, not at 0 as on a song
					// change.
					lrcView.setLines(LyricLoader
							.loadLyrics(UnicomeApplication.getInstance()
									.getMusicService().getCurrentSong()));
					lrcView.highlightTime(UnicomeApplication.getInstance()
							.getMusicService().getDuration());
				} else if ("com.dorrorel.unicommusic.download.lrcdownbegin".equals(intent.getAction())) {
					// invalidate asks the view to redraw with the new status text.
					lrcView.setEmptyText("ئىزدەۋاتىدۇ...");
					lrcView.invalidate();
				} else if ("com.dorrorel.unicommusic.download.failedlyrc".equals(intent.getAction())) {
					lrcView.setEmptyText("مەغلۇپ بولدى،چىكىپ قايتا سىناڭ");
					lrcView.invalidate();
				}
			} catch (Exception e) {
			}
		}
	}

}
