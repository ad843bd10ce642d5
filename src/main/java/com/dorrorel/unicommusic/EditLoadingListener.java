/*
 * Confirming the dialog cancels the request stored in GeRenZiLiao_Edit_Activity's requestHandler,
 * when one is set, by calling cancel(true); choosing cancel does nothing.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class EditLoadingListener implements ConfirmDialogListener {
    final GeRenZiLiao_Edit_Activity    activity;
    
    EditLoadingListener(GeRenZiLiao_Edit_Activity    activity){
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if(this.activity.requestHandler != null){
            this.activity.requestHandler.cancel(true);
        }
    }

    @Override
    public final void onCancel() {
        
    }
    
}
