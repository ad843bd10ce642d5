/*
 * Back handling for the two-step registration screen. At step 1 or lower it finishes the activity.
 * Otherwise it returns to step 1: it shows the input layout, hides the code layout and the loading
 * animation, and restores the next button and its text.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class RegisterBackListener implements View.OnClickListener {
	final ZhuCe_Activity activity;

	RegisterBackListener(ZhuCe_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (this.activity.step <= 1) {
			this.activity.finish();
		} else {
			this.activity.step = 1;

			this.activity.inputLayout.setVisibility(View.VISIBLE);
			this.activity.codeLayout.setVisibility(View.GONE);
			this.activity.nextButton.setText("كېينكى قەدەم");
			this.activity.findViewById(R.id.loading_anim_ly).setVisibility(View.GONE);
			this.activity.nextButton.setVisibility(View.VISIBLE);
		}
	}
}
