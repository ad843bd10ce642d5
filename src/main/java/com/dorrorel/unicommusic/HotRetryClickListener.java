/*
 * Retry click for HotActivity's error screen: swaps the error stub back for the content layout,
 * then calls loadMenuData again to repeat the request.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class HotRetryClickListener implements View.OnClickListener {
    final HotActivity activity;
    
    HotRetryClickListener(HotActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The error view is hidden and loading is shown before the retry request.
        this.activity.contentLayout.setVisibility(View.VISIBLE);
        this.activity.errorStub.setVisibility(View.GONE);
        this.activity.loadMenuData();
    }
    
}
