/*
 * Opens TianJiaFenLei_Activity for a result. Its outcome arrives in GeDan_Activity's
 * onActivityResult tagged with request code 3000.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

/** 跳转新建分类界面 */
final class GeDanAddCategoryListener implements View.OnClickListener {
	final GeDan_Activity activity;

	GeDanAddCategoryListener(GeDan_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TianJiaFenLei_Activity.class);
		activity.startActivityForResult(intent,
				3000);
	}
}
