/*
 * Back button for the multi-step MiMa_Activity screen. At step 1 or lower it closes the activity;
 * at any later step it returns to step 1.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class BackOrEditListener implements View.OnClickListener {
    final MiMa_Activity activity;

    BackOrEditListener(MiMa_Activity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.step <= 1) {
            activity.finish();
        } else {
            // Resetting step to 1 restores the first-step layout: input fields shown, code entry
            // and message hidden, and the next button visible again with its first-step label.
            activity.step = 1;
            activity.rootLayout.setVisibility(View.VISIBLE);
            activity.codeLayout.setVisibility(View.GONE);
            activity.nextButton.setText("\u0643\u06d0\u064a\u0646\u0643\u0649 \u0642\u06d5\u062f\u06d5\u0645");
            activity.findViewById(R.id.message).setVisibility(View.GONE);
            activity.nextButton.setVisibility(View.VISIBLE);
        }
    }
}
