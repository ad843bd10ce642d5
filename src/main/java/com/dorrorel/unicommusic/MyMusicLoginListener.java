/*
 * Answers the login prompt dialog on MyMusicActivity. Confirming starts DengLu_Activity for a
 * result with request code 2001. Cancelling starts ZhuCe_Activity for a result with request code
 * 2002, a different code.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class MyMusicLoginListener implements ConfirmDialogListener {
    final MyMusicActivity activity;

    MyMusicLoginListener(MyMusicActivity myMusicActivity) {
        activity = myMusicActivity;
    }

    public final void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(activity, DengLu_Activity.class);
        activity.startActivityForResult(intent, 2001);
    }

    public final void onCancel() {
        Intent intent = new Intent();
        intent.setClass(activity, ZhuCe_Activity.class);
        activity.startActivityForResult(intent, 2002);
    }
}
