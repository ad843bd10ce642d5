package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.item.WodeGoumaiData;

final class WoDeGouMaiItemClickListener implements AdapterView.OnItemClickListener {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiItemClickListener(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		if (activity.orderAdapter != null) {
			WodeGoumaiData.Goumai item = activity.orderAdapter.getGoumai(arg2);
			if (item != null) {
				Intent intent = new Intent();
				intent.setClass(activity, MusicListDetailActivity.class);
				intent.putExtra("keyalbumid",
						item.getS_album_id());
				activity.startActivity(intent);
			}
		}
	}
}
