/*
 * Checks the feedback text before sending. Null text, or text of 10 characters or fewer after
 * trimming, shows a toast; otherwise submitFeedback runs.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.View.ToastUtil;

final class SubmitFeedbackListener implements View.OnClickListener {
	final YiJianFanKui_Activity activity;

	SubmitFeedbackListener(YiJianFanKui_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Example: "  hello world  " trims to 11 characters and is sent, while exactly 10
		// characters is rejected.
		if ((this.activity.feedbackEditText.getInputText() == null)
				|| (this.activity.feedbackEditText.getInputText().trim().length() <= 10))
			ToastUtil.show(this.activity, "مەزمۇن 10 ھەرىپتىن كەم بولمىسۇن.");
		else
			this.activity.submitFeedback();
	}
}
