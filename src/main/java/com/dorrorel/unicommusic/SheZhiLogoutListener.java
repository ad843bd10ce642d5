/*
 * Logout confirmation. On confirm it resets the account cell's mark state to 0, writes empty
 * strings to the stored "userisdn" and "userheadimg" preferences, shows a toast, and finishes the
 * activity; cancel does nothing.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class SheZhiLogoutListener implements ConfirmDialogListener {

	final SheZhi_Activity activity;

	SheZhiLogoutListener(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		activity.accountCell.setMarkState(0);
		PrefsHelper prefsHelper = new PrefsHelper(activity);
		prefsHelper.writeString("userisdn", "");
		prefsHelper.writeString("userheadimg", "");
		ToastUtil.show(activity, "چېكىنىش ئۇتۇقلۇق بولدى");
		activity.finish();
	}

	@Override
	public final void onCancel() {
	}
}
