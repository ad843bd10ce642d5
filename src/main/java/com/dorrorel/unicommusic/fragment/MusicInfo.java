/*
 * Now-playing details: onCreateView inflates the layout and wires the listeners, each of which is
 * given this fragment. It registers a receiver for the music_change broadcast and takes focus so
 * the key listener gets key events, then fills the album and singer text from the music service's
 * current song. The receiver refreshes those texts on each song change, and onDestroyView
 * unregisters it. refreshControls syncs the volume bar with the music stream and the mode icon
 * with the service's shuffle and completion flags. toggleMode moves the service to the next mode,
 * and setRingtone makes a song file the phone's ringtone.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.ToastUtil;
import com.dorrorel.base.BaseFragment;
import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.ConfirmDialog;

import java.io.File;

/**
 * Now-playing panel with album and singer text, a volume bar, a play-mode button, save, share and
 * ringtone settings.
 */
public final class MusicInfo extends BaseFragment {

	public static MusicInfo newInstance() {
		return new MusicInfo();
	}

	private OnClickListener rootClickListener = new MusicInfoToggleListener(
			this);

	private OnClickListener actionClickListener = new MusicInfoActionListener(this);
	private OnSeekBarChangeListener volumeChangeListener = new VolumeSeekBarListener(this);

	private OnClickListener modeClickListener = new PlayModeClickListener(this);

	private OnClickListener ringtoneClickListener = new RingtoneClickListener(this);

	private SeekBar volumeBar;

	
	protected ConfirmDialog ringtoneDialog;

	View infoView;

	// icons of the play modes, indexed by the mode shown on the mode button: 0 repeats one song
	// (completion 0), 1 shuffles, 2 plays the list in order; each picture shows that behaviour
	int[] modeIcons = new int[] { R.drawable.mode_order,
			R.drawable.mode_list_repeat, R.drawable.mode_single_repeat, };

	private ImageButton modeButton;

	/**
	 * Inserts a MediaStore row for the file, with its path, its name as title, a MIME type guessed
	 * from the extension (null for an unknown one) and only the ringtone flag set.
	 * getContentUriForPath picks the audio table for that path. The new row's URI becomes the
	 * default ringtone. The toast shows only if every step succeeds; otherwise the exception is
	 * printed.
	 */
	public final void setRingtone(String songPath) {
		try {
			File sdfile = new File(songPath);
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA,
					sdfile.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
			values.put(MediaStore.MediaColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(sdfile.getName()));
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile
					.getAbsolutePath());
			Uri newUri = getActivity().getContentResolver().insert(uri,
					values);
			RingtoneManager.setActualDefaultRingtoneUri(getActivity(),
					RingtoneManager.TYPE_RINGTONE, newUri);
			ToastUtil.show(getActivity(), "ئۇتۇقلۇق بولدى");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// switches the music service to the next play mode and updates the mode icon
	protected final void toggleMode() {
		try {

			int modeIndex = 0;
			MusicService ms = UnicomeApplication.getInstance().getMusicService();
			// The flags cycle through three states, written as (shuffle, completion): (0,0) goes
			// to (1,1) with icon 1, (1,1) goes to (0,1) with icon 2, and (0,1) goes to (0,0) with
			// icon 0. Any exception is swallowed and the icon is left unchanged.
			if (ms.getShuffleMode() == 1) {
				modeIndex = 2;
				 ms.setShuffleMode(0);
				
				
			} else if (ms.getCompletionMode() == 1) {
				ms.setShuffleMode(0);
				ms.setCompletionMode(0);
				
			} else {
				modeIndex = 1;
				ms.setShuffleMode(1);
				ms.setCompletionMode(1);
			}
			modeButton.setImageResource(modeIcons[modeIndex]);
		} catch (Exception e) {
		} 
	}

	/**
	 * The volume bar mirrors the music stream: with a stream maximum of 15 and a volume of 7, the
	 * bar's range is 0 to 15 and its progress is 7. This part runs outside the try block.
	 */
	protected final void refreshControls() {
		AudioManager audioManager = (AudioManager) getActivity()
				.getSystemService(Context.AUDIO_SERVICE);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeBar.setMax(max);
		volumeBar.setProgress(volume);
		try {

			MusicService ms = UnicomeApplication.getInstance().getMusicService();
			int modeIndex = 0;
			// Uses the same mapping toggleMode produces: shuffle on gives icon 1, only completion
			// on gives icon 2, and both off give icon 0.
			if (ms.getShuffleMode() == 1) {
				modeIndex = 1;
			} else if (ms.getCompletionMode() == 1) {
				modeIndex = 2;
			}
			modeButton.setImageResource(modeIcons[modeIndex]);
		} catch (Exception e) {
		}

	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_musicinfo, null);

		 rootView.setOnClickListener(rootClickListener);

		infoView = rootView.findViewById(R.id.info_view);

		panelView = rootView.findViewById(R.id.bending_panle);
		saveView = rootView.findViewById(R.id.controllerSave);
		shareView = rootView.findViewById(R.id.controllerShare);

		saveView.setOnClickListener(actionClickListener);
		shareView.setOnClickListener(actionClickListener);

		modeButton = (ImageButton) rootView.findViewById(R.id.mode);
		modeButton.setOnClickListener(modeClickListener);

		rootView.findViewById(R.id.setting).setOnClickListener(
				ringtoneClickListener);

		albumText = (AlmasTextView) rootView.findViewById(R.id.album_text);
		singerText = (AlmasTextView) rootView.findViewById(R.id.singer_text);
		volumeBar = (SeekBar) rootView.findViewById(R.id.volum);
		volumeBar.setOnSeekBarChangeListener(volumeChangeListener);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.unicommusic.music_change");
		getActivity().registerReceiver(changeReceiver, filter);
		// The root view must be focusable and focused to receive the key events that keyListener
		// handles.
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener(keyListener);

		try {

			// A null album or singer shows as an empty string. If there is no current song, the
			// exception is printed and the texts keep their layout defaults.
			Song info = UnicomeApplication.getInstance().getMusicService()
					.getCurrentSong();
			
			albumText
					.setText(info.getAlbum_name() == null ? "" : info
							.getAlbum_name());
			singerText.setText(info.getSinger() == null ? "" : info
					.getSinger());

		} catch (Exception e) {
			e.printStackTrace();
		} 
		return rootView;

	}

	private OnKeyListener keyListener = new MusicInfoKeyListener(this);

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		getActivity().unregisterReceiver(changeReceiver);

	}

	/**
	 * Created with the fragment, so onCreateView and onDestroyView register and unregister the
	 * same receiver object.
	 */
	private MusicChangeReceiver changeReceiver = new MusicChangeReceiver();

	View panelView;
	private View saveView;
	private View shareView;

	AlmasTextView singerText;
	AlmasTextView albumText;

	@Override
	public void onResume() {
		super.onResume();
	}

	public class MusicChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Registered without a handler, so onReceive runs on the main thread and may update
			// the text views. Unlike onCreateView, it passes nulls straight to setText, and any
			// exception is ignored.
			try {
				if ("com.dorrorel.unicommusic.music_change".equals(intent.getAction())) {

					Song info = UnicomeApplication.getInstance()
							.getMusicService().getCurrentSong();
					albumText.setText(info.getAlbum_name());
					singerText.setText(info.getSinger());

				}
			} catch (Exception e) {
			}
		}
	}

}
