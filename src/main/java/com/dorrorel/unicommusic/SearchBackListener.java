/*
 * Click listener that closes SDSouSuo_Activity by calling finish on it, and does nothing else.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class SearchBackListener implements View.OnClickListener {
    final SDSouSuo_Activity activity;

    SearchBackListener(SDSouSuo_Activity sdSouSuoActivity) {
        activity = sdSouSuoActivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
