package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

import com.dorrorel.service.ScanMusic;

final class SearchScanClickListener implements View.OnClickListener {
    final SDSouSuo_Activity activity;

    SearchScanClickListener(SDSouSuo_Activity sdSouSuoActivity) {
        activity = sdSouSuoActivity;
    }

    public final void onClick(View view) {
        // A showing dialog blocks a new scan. showScanDialog runs before the ScanMusic service is
        // started.
        if (activity.dialog == null || !activity.dialog.isShowing()) {
            SDSouSuo_Activity.showScanDialog(activity);
            Intent intent = new Intent();
            intent.setClass(activity, ScanMusic.class);
            activity.startService(intent);
        }
    }
}
