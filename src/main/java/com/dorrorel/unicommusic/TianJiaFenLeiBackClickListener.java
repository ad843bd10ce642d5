/*
 * Back button handler that finishes TianJiaFenLei_Activity without setting a result, unlike the
 * save button.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class TianJiaFenLeiBackClickListener implements View.OnClickListener {

	final TianJiaFenLei_Activity activity;

	TianJiaFenLeiBackClickListener(TianJiaFenLei_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
