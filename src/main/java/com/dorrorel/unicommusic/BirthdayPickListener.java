/*
 * Receives the date picked in the birthday dialog opened by ProfileOptionsListener, stores the
 * long value as a decimal string on the activity's user, and asks the activity to send the update.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.unicommusic.view.OnTimeSelectedListener;

final class BirthdayPickListener implements
        OnTimeSelectedListener {
    final ProfileOptionsListener    parent;
    
    BirthdayPickListener(ProfileOptionsListener    parent){
        this.parent = parent;
    }

    @Override
    public final void onTimeSelected(long time) {
        this.parent.activity.user.setBirthday("" + time);
        this.parent.activity.updateUserInfo();
    }
    
}
