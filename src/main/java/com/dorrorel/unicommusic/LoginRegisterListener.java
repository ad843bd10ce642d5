/*
 * Login prompt listener for MusicListDetailActivity. The confirm button opens DengLu_Activity and
 * the cancel button opens ZhuCe_Activity, both for a result with request code 2001.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class LoginRegisterListener implements ConfirmDialogListener {
    final MusicListDetailActivity activity;

    LoginRegisterListener(MusicListDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onCancel() {
        // 点击了注册
        Intent intent = new Intent();
        intent.setClass(activity, ZhuCe_Activity.class);
        activity.startActivityForResult(intent, 2001);
    }

    @Override
    public void onConfirm() {
        // 点击了登录
        Intent intent = new Intent();
        intent.setClass(activity, DengLu_Activity.class);
        activity.startActivityForResult(intent, 2001);
    }

}
