/*
 * Shows the song the music service is playing: its title, the play/pause icon, the seek bar, two
 * time labels and a rotating set of album images, all read from the application's MusicService. A
 * MusicChangeReceiver is registered in onCreate and unregistered in onDestroy. It maps the
 * service's broadcast actions onto refreshSongInfo, updateProgress, updateCoverAnimation and
 * updatePlayButton. refreshSongInfo, run on resume or on a music_change broadcast, loads the album
 * field that updateProgress reads, so image rotation works only after it has run. Most updates
 * catch and drop exceptions, so a missing service or view leaves the screen as it was.
 */
package com.dorrorel.unicommusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.util.TimeFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PlayerActivity extends FragmentActivity {

	private ViewPager viewPager;
	/**
	 * Built with a reference to this activity so the broadcast handlers can reach its views and
	 * update methods; it is live only between the registerReceiver call in onCreate and the
	 * unregister in onDestroy.
	 */
	private MusicChangeReceiver musicChangeReceiver = new MusicChangeReceiver(this);

	private ImageButton playButton;
	private AlmasTextView titleView;
	private TextView currentTimeView;
	private TextView totalTimeView;
	SeekBar progressBar;

	private ImageView albumArt;

	/**
	 * progressTicks counts updateProgress calls since the last refreshSongInfo; imageIndex is the
	 * position in the album's image list that will be shown next.
	 */
	int progressTicks = 0;
	int imageIndex = 0;
	private Album album;
	
	private View.OnClickListener backClickListener = new PlayerBackListener(this);
	private View.OnClickListener moreClickListener = new PlayerPlaylistClickListener(this);
	private View.OnClickListener playClickListener = new PlayerPlayPauseListener(this);
	private View.OnClickListener nextClickListener = new PlayerNextListener(this);
	private View.OnClickListener prevClickListener = new PlayerPrevListener(this);

	
	/**
	 * Reads the service state at the moment of the call and has no exception handling of its own,
	 * so onCreate wraps the call in a try block.
	 */
	final void updatePlayButton() {

		if (UnicomeApplication.getInstance().getMusicService().isPlaying()) {
			playButton.setImageResource(R.drawable.btn_pause);
		} else
			playButton.setImageResource(R.drawable.btn_play);
	}

	/**
	 * Both branches change the background of the btn_play view. When the service is not ready, a
	 * frame animation is set and handed to a PlayerAnimationRunnable posted to the view's queue,
	 * so it runs on the UI thread after the current message. Any failure, such as a missing
	 * service, is silently ignored.
	 */
	public final void updateCoverAnimation() {
		try {
			if (UnicomeApplication.getInstance().getMusicService().isReady()) {
				ImageView view = (ImageView) findViewById(R.id.btn_play);
				view.setBackgroundResource(R.drawable.cover);
			}else{
				ImageView view = (ImageView) findViewById(R.id.btn_play);
				view.setBackgroundResource(R.anim.loding_cricle_anim);
				AnimationDrawable frameAnimation = (AnimationDrawable) view.getBackground();
				view.post(new PlayerAnimationRunnable(this, frameAnimation));
			} 
		} catch (Exception e) {
		}
	}
	/**
	 * The title is replaced only when a current song exists; otherwise the text set earlier stays.
	 * Resetting progressTicks restarts the image-rotation cycle for the new song.
	 */
	public final void refreshSongInfo() {
		updatePlayButton();
		Song currentSong = UnicomeApplication.getInstance().getMusicService().getCurrentSong();
		if (currentSong != null) {
			titleView.setText(currentSong.getSong_name());
		}
		progressTicks = 0;
		album= UnicomeApplication.getInstance().getMusicService().getAlbum();
	}

	public final void updateProgress() {
		try {
			progressTicks++;
			// The image changes on ticks 5, 15, 25 and so on: the first change comes on the fifth
			// progress update after a refresh, then on every tenth one. Any failure here,
			// including a null album, is printed and does not stop the time update below.
			if(progressTicks%10==5){
				ArrayList<Album.Images> list = album.getImages();
				System.out.println("list.size()"+list.size());
				if(list.size()!=0){
					// Wraps the index: with 3 images the indexes shown are 0, 1, 2, then 3 equals
					// the size and the index is reset to 0. imageIndex is not reset on refresh, so
					// a new album continues from the old position.
					if(list.size()==imageIndex){
						imageIndex=0;
					}
					ImageLoader.getInstance().displayImage(list.get(imageIndex++).getImages(), albumArt);
				}
				
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// This runs in its own try block, so a failed image step still lets the bar and labels
		// update. Positions are in milliseconds and are divided by 1000 to give whole seconds
		// before formatting.
		try {
			MusicService service = UnicomeApplication.getInstance().getMusicService();
			progressBar.setMax((int) service.getCurrentPosition());
			progressBar.setProgress((int) service.getDuration());
			
			currentTimeView.setText(""+TimeFormatter.formatDuration(this, service.getDuration() / 1000L));
			totalTimeView.setText(""+TimeFormatter.formatDuration(this, service.getCurrentPosition() / 1000L));
		} catch (Exception e) {

		}
	}

	/**
	 * Looks up the views, attaches the click and seek listeners and the pager adapter, then
	 * registers the receiver for six service actions. Finally it sets the initial cover animation
	 * and play icon.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_activity);

		titleView = (AlmasTextView) findViewById(R.id.uyghur_view);

		currentTimeView = (TextView) findViewById(R.id.current_time);
		totalTimeView = (TextView) findViewById(R.id.total_time);
		
		albumArt = (ImageView) findViewById(R.id.album_art);

		findViewById(R.id.back_view).setOnClickListener(backClickListener);
		findViewById(R.id.btn_more).setOnClickListener(moreClickListener);

		findViewById(R.id.right_view).setVisibility(View.VISIBLE);
		titleView.setText("قويۇلىۋاتقان ناخشا");

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		
		viewPager.setAdapter(new PlayerPagerAdapter(this, getSupportFragmentManager()));
		
		playButton = (ImageButton) findViewById(R.id.btn_play);
		
		playButton.setOnClickListener(playClickListener);

		findViewById(R.id.btn_next).setOnClickListener(nextClickListener);
		findViewById(R.id.btn_prev).setOnClickListener(prevClickListener);

		progressBar = (SeekBar) findViewById(R.id.progress);
		progressBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));

		// These action strings must match exactly the ones the service broadcasts, spelling
		// included, or the receiver never fires.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.unicommusic.music_change");
		filter.addAction("com.dorrorel.unicommusic.error");
		filter.addAction("com.dorrorel.unicommusic.music_proggress_changed");
		filter.addAction("com.dorrorel.unicommusic.chache_changed");
		filter.addAction("com.dorrorel.unicommusic.begin_prepare");
		filter.addAction("com.dorrorel.unicommusic.btn.play.pasueclicked");

		registerReceiver(musicChangeReceiver, filter);
		
		// 更新封面动画
		updateCoverAnimation();
		try {
			updatePlayButton();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; without it the registration would
		// outlive the activity.
		unregisterReceiver(musicChangeReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Runs on every resume, so coming back to the screen shows the current song and
			// restarts the image tick count.
			refreshSongInfo();
		} catch (Exception e) {
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * A static nested class with an explicit activity field instead of an implicit reference to
	 * the outer instance.
	 */
	static class MusicChangeReceiver extends BroadcastReceiver {
		public MusicChangeReceiver(PlayerActivity activity) {
			super();
			this.activity = activity;
		}

		final PlayerActivity activity;

		@Override
		public void onReceive(Context context, Intent intent) {
			// The first action is matched with equals and the others with endsWith called on the
			// constant. All exceptions are swallowed, so a failed update is simply skipped.
			try {
				if ("com.dorrorel.unicommusic.music_change".equals(intent.getAction()))
					{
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
						// The multiplication is done before dividing by 100, so integer division
						// does not cut the percentage to zero. Example: 200000 times a buffer
						// percent of 50, divided by 100, gives 100000 as the secondary progress.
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
}
