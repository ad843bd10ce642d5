/*
 * Click listener for GeRenZiLiao_Edit_Activity that shows the activity's in-app keyboard when it
 * is hidden. The field is read on every click, so a keyboard set later also works.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class NameInputClickListener implements View.OnClickListener {
    final GeRenZiLiao_Edit_Activity    activity;
    
    NameInputClickListener(GeRenZiLiao_Edit_Activity    activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { 
        // Does nothing while keyboard is null.
        if(this.activity.keyboard != null && !this.activity.keyboard.isKeyboardShowing()){
            this.activity.keyboard.showKeyboard();
        }
    }
    
}
