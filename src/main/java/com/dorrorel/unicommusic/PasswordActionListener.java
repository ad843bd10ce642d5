/*
 * Next/submit button handler for MiMa_Activity, which branches on activity.step. Step 1 either
 * requests a verification code and shows the code layout (when AppUtils.isUnicomNumber accepts the
 * phone number) or submits at once. Step 2 submits with the entered code, and step -1 only
 * re-requests the code. Every branch does nothing when validateInput rejects the input.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.prefs.AppUtils;

final class PasswordActionListener implements View.OnClickListener {
    final MiMa_Activity activity;

    PasswordActionListener(MiMa_Activity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.step == 1) {
            if (MiMa_Activity.validateInput(activity)) {
                activity.nextButton.setText("\ufe8b\ufbda\ufeaf\ufb94\ufeea\ufead\ufe97\ufbe9\ufeb6");
                activity.nextButton.setVisibility(View.GONE);
                activity.findViewById(R.id.message).setVisibility(View.VISIBLE);
                if (AppUtils.isUnicomNumber(activity.phoneNumber)) {
                    // 发送验证码
                    activity.requestVerificationCode();
                    activity.rootLayout.setVisibility(View.GONE);
                    activity.codeLayout.setVisibility(View.VISIBLE);
                } else {
                    // Numbers not accepted by isUnicomNumber skip the code step: a fixed code
                    // fills the field and submitPasswordChange receives false.
                    activity.codeEdit.setText("000000");
                    activity.submitPasswordChange(false);
                }
            }
        } else if (activity.step == 2) {
            if (MiMa_Activity.validateInput(activity)) {
                activity.nextButton.setText("\ufe8b\ufbda\ufeaf\ufb94\ufeea\ufead\ufe97\ufbe9\ufeb6");
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.message).setVisibility(View.GONE);
                // The flag comes from the same number check as step 1, so the submission matches
                // how the code was obtained.
                activity.submitPasswordChange(AppUtils.isUnicomNumber(activity.phoneNumber));
            }
        } else if (activity.step == -1) {
            if (MiMa_Activity.validateInput(activity)) {
                // 重新发送验证码
                activity.requestVerificationCode();
            }
        }
    }
}
