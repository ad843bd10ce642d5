/*
 * Starts ZhuCe_Activity for a result, so its outcome arrives in DengLu_Activity's onActivityResult
 * under request code 10001.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

final class OpenRegisterListener implements View.OnClickListener {
	final DengLu_Activity activity;

	OpenRegisterListener(DengLu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ZhuCe_Activity.class);
		activity.startActivityForResult(intent,
				10001);
	}
}
