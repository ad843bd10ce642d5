/*
 * A compact player bar that shows the current song's title, singer, cover and progress, plus
 * either a play/pause icon or a loading spinner, all read from the application's MusicService.
 * initView inflates the layout, wires the listeners, registers MusicChangeReceiver for five
 * broadcast actions and fills the views once. After that, the receiver updates them on each
 * broadcast until onDetachedFromWindow unregisters it. Each update path swallows exceptions, so a
 * failure stops that update where it happened and leaves the later views unchanged.
 */
package com.dorrorel.unicommusic.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MiniPlayerPanel extends RelativeLayout {
	private View contentView;
	private TextView title;
	private TextView singer;
	private ImageView cover;
	/**
	 * These views and the context are package-private so the receiver and listener classes can
	 * reach them directly.
	 */
	ImageView playButtonIcon;
	SeekBar seekBar;
	ProgressBar pb;
	Context context;
	private View.OnClickListener openPlayerListener = new OpenPlayerClickListener(this);
	private View.OnClickListener playPauseListener = new PlayPauseClickListener(this);
	/**
	 * Kept in a field so that the same instance registered in initView is the one unregistered on
	 * detach.
	 */
	private MusicChangeReceiver musicChangeReceiver = new MusicChangeReceiver(this);

	/**
	 * Every constructor runs initView, so every panel registers its own receiver.
	 */
	public MiniPlayerPanel(Context context) {
		super(context);
		initView(context);
	}

	public MiniPlayerPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public MiniPlayerPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		try {
			this.context = context;
			// With a null root, the layout's own root layout_ attributes are ignored, and addView
			// applies default parameters.
			contentView = LayoutInflater.from(context).inflate(R.layout.miniplayer, null);
			contentView.setClickable(true);
			contentView.setFocusable(true);
			addView(contentView);
			contentView.setOnClickListener(openPlayerListener);

			title = (TextView) contentView.findViewById(R.id.txtsong_name);
			title.setText("");

			cover = (ImageView) contentView.findViewById(R.id.img_app_logo);

			singer = (TextView) contentView.findViewById(R.id.textView_singer);
			singer.setText("");

			pb = (ProgressBar) contentView.findViewById(R.id.progressBar1);

			seekBar = (SeekBar) contentView.findViewById(R.id.musicProgress);
			seekBar.setOnTouchListener(new MiniPlayerTouchConsumer(this));

			IntentFilter filter = new IntentFilter();
			filter.addAction("com.dorrorel.unicommusic.music_change");
			filter.addAction("com.dorrorel.unicommusic.error");
			filter.addAction("com.dorrorel.unicommusic.music_proggress_changed");
			filter.addAction("com.dorrorel.unicommusic.begin_prepare");
			filter.addAction("com.dorrorel.unicommusic.btn.play.pasueclicked");
			// The receiver is registered before the service is read, so a failure below still
			// leaves broadcast updates active.
			context.registerReceiver(musicChangeReceiver, filter);

			playButtonIcon = (ImageView) contentView.findViewById(R.id.play_btn);
			View nextBtn = contentView.findViewById(R.id.next_btn);
			nextBtn.setOnClickListener(playPauseListener);

			MusicService service = UnicomeApplication.getInstance().getMusicService();
			if (service.isPlaying()) {
				playButtonIcon.setBackgroundResource(R.drawable.pause2);
			} else {
				playButtonIcon.setBackgroundResource(R.drawable.player_play2);
			}

			// Until the service is ready, a spinner takes the play icon's place.
			if (!service.isReady()) {
				playButtonIcon.setVisibility(View.GONE);
				pb.setVisibility(View.VISIBLE);
			} else {
				pb.setVisibility(View.GONE);
				playButtonIcon.setVisibility(View.VISIBLE);
			}

			title.setText(service.getCurrentSong().getSong_name());
			singer.setText(service.getCurrentSong().getSinger());
			seekBar.setProgress((int) service.getDuration());
			seekBar.setMax((int) service.getCurrentPosition());

			// A null or empty icon URL falls back to the app icon.
			if (!TextUtils.isEmpty(service.getCurrentSong().getIcon_url())) {
				ImageLoader.getInstance().displayImage(service.getCurrentSong().getIcon_url(), cover);
			} else {
				cover.setImageResource(R.drawable.app_icon);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Re-reads the song and play state but leaves the spinner and play icon visibility unchanged.
	 */
	public final void refreshView() {
		try {
			MusicService service = UnicomeApplication.getInstance().getMusicService();
			if (service.isPlaying()) {
				playButtonIcon.setBackgroundResource(R.drawable.pause2);
			} else {
				playButtonIcon.setBackgroundResource(R.drawable.player_play2);
			}

			title.setText(service.getCurrentSong().getSong_name());
			singer.setText(service.getCurrentSong().getSinger());
			seekBar.setProgress((int) service.getDuration());
			seekBar.setMax((int) service.getCurrentPosition());
			if (!TextUtils.isEmpty(service.getCurrentSong().getIcon_url())) {
				ImageLoader.getInstance().displayImage(service.getCurrentSong().getIcon_url(), cover);
			} else {
				cover.setImageResource(R.drawable.app_icon);
			}

		} catch (Exception e) {

		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// Unregistering a receiver that is not registered throws IllegalArgumentException,
			// which is swallowed here.
			context.unregisterReceiver(musicChangeReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * A static nested class holding an explicit panel reference; it reads the panel's views
	 * directly.
	 */
	static class MusicChangeReceiver extends BroadcastReceiver {

		final MiniPlayerPanel panel;

		public MusicChangeReceiver(MiniPlayerPanel panel) {
			this.panel = panel;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// A song change triggers a full refresh. The other branches each update only part
				// of the panel.
				if ("com.dorrorel.unicommusic.music_change".equals(intent.getAction())) {
					panel.refreshView();
				} else if ("com.dorrorel.unicommusic.error".endsWith(intent.getAction())) {
					// After an error, the spinner is hidden and the play icon is restored to match
					// the playing state.
					if (UnicomeApplication.getInstance().getMusicService().isPlaying()) {
						panel.playButtonIcon.setBackgroundResource(R.drawable.pause2);
					} else {
						panel.playButtonIcon.setBackgroundResource(R.drawable.player_play2);
					}
					panel.pb.setVisibility(View.GONE);
					panel.playButtonIcon.setVisibility(View.VISIBLE);
				} else if ("com.dorrorel.unicommusic.music_proggress_changed".endsWith(intent.getAction())) {
					// Progress broadcasts touch only the seek bar.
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
					// When preparation begins, both the icon and the spinner or ready state are
					// set, in the same way as in initView.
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
}
