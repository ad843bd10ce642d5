/*
 * When the logout dialog is confirmed, clears the mark on loginStatusCell, blanks the stored
 * "userisdn" and "userheadimg" preferences, shows a fixed toast and finishes GeRenZiLiao_Activity;
 * cancelling does nothing.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class LogoutListener implements ConfirmDialogListener {
    final GeRenZiLiao_Activity activity;
    
    LogoutListener(GeRenZiLiao_Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        
        this.activity.loginStatusCell.setMarkState(0);
        
        PrefsHelper	helper = new PrefsHelper(this.activity);
        // Both keys are overwritten with "" rather than removed.
        helper.writeString("userisdn", "");
        helper.writeString("userheadimg", "");
        
        ToastUtil.show(this.activity, "\u0686\u06d0\u0643\u0649\u0646\u0649\u0634 \u0626\u06c7\u062a\u06c7\u0642\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649");
        this.activity.finish();
    }

    @Override
    public final void onCancel() {
        
    }
    
}
