/*
 * Lists the music service's current playlist through SingerSongAdapter and redraws the list
 * whenever the "com.dorrorel.unicommusic.music_change" broadcast arrives. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it is tied to the activity's lifetime.
 * Taps on rows go to ShowPlayListItemClickListener.
 */
package com.dorrorel.unicommusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.unicommusic.adapter.SingerSongAdapter;
import com.dorrorel.unicommusic.item.Song;

import java.util.List;

public class ShowPlayListActivity extends AlmasActivity  {

	protected List<Song> songs;
	private Button actionButton;
	private AlmasTextView titleView;

	private LayoutInflater inflater;
	private ListView songListView;
	SingerSongAdapter playListAdapter; 
	
	

	private View.OnClickListener backListener = new ShowPlayListBackClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ShowPlayListItemClickListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showlist);
		// title
		View backView = findViewById(R.id.backarrow);
		backView.setOnClickListener(backListener);
		titleView = (AlmasTextView) findViewById(R.id.headerTitle);
		titleView.setText("ناخشا تېزىملىكى");
		actionButton = (Button) findViewById(R.id.headerButton);
		actionButton.setBackgroundResource(R.drawable.qingkong);
		actionButton.setVisibility(View.GONE);


		songListView = (ListView) findViewById(R.id.playListView);
		inflater = LayoutInflater.from(this);

		try {
			// If the music service is not bound yet, getMusicService returns null and this call
			// throws. The exception is swallowed, songs stays null, and the adapter is built with
			// null.
			songs = UnicomeApplication.getInstance().getMusicService().getPlaylist();
		} catch (Exception e) {
		}

		playListAdapter = new SingerSongAdapter(songs, this);
		songListView.setAdapter(playListAdapter);
		songListView.setOnItemClickListener(itemClickListener);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.unicommusic.music_change");
		// Registered after the adapter exists, so onReceive never finds playListAdapter unset.
		registerReceiver(musicChangeReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; unregistering a receiver that is not
		// registered throws.
		unregisterReceiver(musicChangeReceiver);
	}
	
	/**
	 * Field initializers run when the activity is constructed, so this object exists before
	 * onCreate registers it, even though it is declared further down.
	 */
	private MusicChangeReceiver musicChangeReceiver = new MusicChangeReceiver(this);

	/**
	 * A static nested class that holds an explicit activity reference instead of an implicit outer
	 * one.
	 */
	static class MusicChangeReceiver extends
			BroadcastReceiver {

		final ShowPlayListActivity activity;

		public MusicChangeReceiver(
				ShowPlayListActivity showPlayListActivity) {
			activity = showPlayListActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
			String action = intent.getAction();
			if("com.dorrorel.unicommusic.music_change".equals(action)){
				// Only redraws rows from the adapter's current data; the playlist is not fetched
				// again.
				activity.playListAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}

		}

	}
}
