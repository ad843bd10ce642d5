/*
 * Confirming the dialog cancels the request stored in GeRenZiLiao_Activity's httpHandler, when one
 * is set, by calling cancel(true); choosing cancel does nothing.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class ProfileLoadingListener implements ConfirmDialogListener {
    final GeRenZiLiao_Activity activity;
    
    ProfileLoadingListener(GeRenZiLiao_Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if(this.activity.httpHandler != null){
            this.activity.httpHandler.cancel(true);
        }
    }

    @Override
    public final void onCancel() {
        
    }
    
}
