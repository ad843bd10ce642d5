package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnPopupActionListener;

final class HotRefreshListener implements OnPopupActionListener {
    final HotActivity    activity;
    
    HotRefreshListener(HotActivity    activity){
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // The popup action calls exitApp on the activity.
        this.activity.exitApp();
    }
    
}
