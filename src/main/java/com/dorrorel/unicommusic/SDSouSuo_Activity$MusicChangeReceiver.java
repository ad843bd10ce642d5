package com.dorrorel.unicommusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.adapter.CategorySongAdapter;
import com.dorrorel.unicommusic.item.Song;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * Handles scan results and song changes for the local song list.
 */
public class SDSouSuo_Activity$MusicChangeReceiver extends BroadcastReceiver {
	public SDSouSuo_Activity$MusicChangeReceiver(SDSouSuo_Activity activity) {
		super();
		this.activity = activity;
	}

	final SDSouSuo_Activity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The empty view is hidden on every broadcast. Only the failure branch shows it again.
		activity.emptyStub.setVisibility(View.GONE);
		try {
			if ("com.dorrorel.unicommusic.music_scan_success".equals(intent.getAction()))
				{
					DbUtils db = DbUtils.create(UnicomeApplication.getInstance());
					try {
							// Loads only rows whose isLocal is true. If the query fails, songs
							// keeps its previous value.
							activity.songs = (ArrayList<Song>) db.findAll(Song.class, WhereBuilder.b("isLocal", "=", true));
						} catch (DbException e) {
							e.printStackTrace();
						}
					// A new adapter over the new list replaces the old one instead of being
					// notified.
					activity.adapter = new CategorySongAdapter(activity, activity.songs, 1);
					activity.listView.setAdapter(activity.adapter);
					activity.listView.setVisibility(View.VISIBLE);
					ToastUtil.show(activity, "جەمىئي" + activity.songs.size() + "ناخشا ئىزدەپ تاپتى.");
				} else if ("com.dorrorel.unicommusic.music_scan_fail".equals(intent.getAction()))
				{
					ToastUtil.show(activity, "خاتالىق يۈز بەردى.");
					activity.emptyStub.setVisibility(View.VISIBLE);
				} else if ("com.dorrorel.unicommusic.music_change".equals(intent.getAction()))
				{
					activity.adapter.notifyDataSetChanged();
				}
		} catch (Exception e) {
		}
		// Every broadcast in the filter dismisses the dialog, including song changes. If no scan
		// dialog was ever created, the null dialog throws and the exception is caught.
		try {
			activity.dialog.dismiss();
		} catch (Exception e) {

		}
	}
}
