/*
 * Drives the registration screen's next button by the activity's step value. Step 1 validates and
 * moves to the code view. Step 2 validates and submits. Step -1 requests a verification code after
 * validation, and any other step does nothing. This listener never changes step itself. The result
 * of AppUtils.isUnicomNumber decides whether a code is requested and is passed to submitRegister.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.prefs.AppUtils;

final class RegisterNextListener implements View.OnClickListener {
	final ZhuCe_Activity activity;

	RegisterNextListener(ZhuCe_Activity activity) {
		this.activity = activity;
	}

	/**
	 * Step 1 validates, swaps to the code view and hides the next button.
	 */
	public final void onClick(View v) {
		if (this.activity.step == 1) {
			// Invalid input leaves the step and all views as they are.
			if (!this.activity.validateInput())
				return;
			this.activity.inputLayout.setVisibility(View.GONE);
			this.activity.codeLayout.setVisibility(View.VISIBLE);
			this.activity.nextButton
					.setText("\ufe97\ufbe9\ufeb0\ufbe8\ufee4\ufee0\ufbe9\ufe98\ufbe9\ufeb6");

			// A hidden button cannot be clicked again while the loading animation shows.
			this.activity.nextButton.setVisibility(View.GONE);
			this.activity.findViewById(R.id.loading_anim_ly).setVisibility(View.VISIBLE);

			// Numbers that fail isUnicomNumber skip the code request, restore the input view
			// and submit at once with false.
			if (AppUtils.isUnicomNumber(this.activity.phone)) {
				this.activity.requestVerifyCode();
			} else {
				this.activity.inputLayout.setVisibility(View.VISIBLE);
				this.activity.codeLayout.setVisibility(View.GONE);
				this.activity.submitRegister(false);
			}
			return;
		}
		if (this.activity.step == 2) {
			// At step 2 the button reappears and the animation hides before submitting, with the
			// number's isUnicomNumber result as the flag.
			if (this.activity.validateInput()) {
				this.activity.nextButton
						.setText("\ufe97\ufbe9\ufeb0\ufbe8\ufee4\ufee0\ufbe9\ufe98\ufbe9\ufeb6");
				this.activity.nextButton.setVisibility(View.VISIBLE);
				this.activity.findViewById(R.id.loading_anim_ly).setVisibility(View.GONE);

				this.activity.submitRegister(AppUtils
						.isUnicomNumber(this.activity.phone));
			}
			return;
		}

		// Reached only when step is neither 1 nor 2.
		if ((this.activity.step != -1) || (!this.activity.validateInput()))
			return;
		this.activity.requestVerifyCode();
	}
}
