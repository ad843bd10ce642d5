/*
 * Built with one GeRenZiLiao_Activity, so every tap on the view it is attached to reaches that
 * same instance, which decides what picking an image involves.
 */
package com.dorrorel.unicommusic;

import android.view.View;

/**
 * Forwards clicks to pickImage and holds no state of its own.
 */
final class ProfileAvatarClickListener implements View.OnClickListener {
    
    final GeRenZiLiao_Activity    activity;
    
    ProfileAvatarClickListener(GeRenZiLiao_Activity    activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { 
        this.activity.pickImage();
    }
    
}
