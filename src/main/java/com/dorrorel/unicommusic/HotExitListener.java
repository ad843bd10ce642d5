/*
 * Popup action listener tied to one HotActivity; its onAction leaves the app through that
 * activity.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnPopupActionListener;

final class HotExitListener implements OnPopupActionListener {
    final HotActivity    activity;
    
    HotExitListener(HotActivity    activity){
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // The popup action calls exitApp on the activity.
        this.activity.exitApp();
    }
    
}
