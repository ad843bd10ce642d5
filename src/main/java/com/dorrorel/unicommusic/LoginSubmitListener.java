/*
 * Forwards a submit click to DengLu_Activity's static submitLogin, passing the activity that owns
 * this listener.
 */
package com.dorrorel.unicommusic;

import android.view.View;

/** 登录提交 */
final class LoginSubmitListener implements View.OnClickListener {
	final DengLu_Activity activity;

	LoginSubmitListener(DengLu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			DengLu_Activity.submitLogin(activity);
		}
	}
