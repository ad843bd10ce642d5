/*
 * Save button handler. A non-blank trimmed name is stored as a new UserLocalCategory with a song
 * count of 0 through xUtils DbUtils. It is then returned to the caller in the "name" extra with
 * result code 3001 before the activity finishes. A null or blank name only shows a toast and keeps
 * the screen open.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.item.UserLocalCategory;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

final class TianJiaFenLeiSaveClickListener implements View.OnClickListener {

	final TianJiaFenLei_Activity activity;

	TianJiaFenLeiSaveClickListener(TianJiaFenLei_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		if (activity.inputField.getInputText() != null
				&& activity.inputField.getInputText().trim().length() != 0) {
			UserLocalCategory item = new UserLocalCategory();
			item.setCategoryname(activity.inputField.getInputText().trim());
			item.setSongcount(0);
			DbUtils utils = DbUtils.create(activity);
			try {
				utils.save(item);
			} catch (DbException e) {
				// A failed save is only printed; the name is still returned with 3001 and the
				// screen still closes.
				e.printStackTrace();
			}

			Intent intent = new Intent();
			intent.putExtra("name", activity.inputField.getInputText().trim());
			activity.setResult(3001,
					intent);
			activity.finish();
		} else {
			ToastUtil.show(activity, "ئىسىمنى بوش قويماڭ");
		}
	}
}
