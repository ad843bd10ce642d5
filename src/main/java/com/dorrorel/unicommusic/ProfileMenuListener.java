/*
 * Handles taps on a menu row list in GeRenZiLiao_Activity, either asking the activity to confirm a
 * logout or starting MiMa_Activity with an explicit intent that expects no result.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;

final class ProfileMenuListener implements br.com.dina.ui.widget.RowClickListener {
    final GeRenZiLiao_Activity activity;
    
    ProfileMenuListener(GeRenZiLiao_Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onRowClick(int position) {
        // Position 0 goes to confirmLogout and position 1 opens MiMa_Activity. Other positions are
        // ignored.
        if(position == 0){
            this.activity.confirmLogout();
        } else if(position == 1){
            Intent intent = new Intent();
            intent.setClass(this.activity, MiMa_Activity.class);
            this.activity.startActivity(intent);
        }
    }
    
}
