/*
 * Handles the retry button of GeRenZiLiao_Activity. It hides scrollView and emptyStub, shows
 * contentLayout, then calls loadUserInfo; UserInfoCallback switches these views back on a reply.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class ProfileRetryClickListener implements View.OnClickListener {
    final GeRenZiLiao_Activity activity;
    
    ProfileRetryClickListener(GeRenZiLiao_Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.scrollView.setVisibility(View.GONE);
        this.activity.contentLayout.setVisibility(View.VISIBLE);
        this.activity.emptyStub.setVisibility(View.GONE);
        this.activity.loadUserInfo();
    }
    
}
