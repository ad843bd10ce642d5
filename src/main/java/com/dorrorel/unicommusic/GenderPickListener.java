/*
 * Takes the option picked in the gender dialog opened by ProfileOptionsListener, stores its
 * integer as a string through setGander on the activity's user, and asks the activity to send the
 * update.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnOptionSelectedListener;

final class GenderPickListener implements
        OnOptionSelectedListener {
    final ProfileOptionsListener    parent;
    
    GenderPickListener(ProfileOptionsListener    parent){
        this.parent = parent;
    }

    @Override
    public final void onOptionSelected(int value) {
        this.parent.activity.user.setGander("" + value);
        this.parent.activity.updateUserInfo();
    }
    
}
