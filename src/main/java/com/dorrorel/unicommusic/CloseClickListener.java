/*
 * Closes GuanYu_Activity by calling finish on it when the attached view is clicked.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final GuanYu_Activity    activity;
    
    CloseClickListener(GuanYu_Activity    activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
    
}
