/*
 * Handles taps on the profile rows of GeRenZiLiao_Activity by position. Positions 0 and 3 open
 * DiQuListActivity for a result under request code 201. Positions 2 and 4 open a gender or date
 * dialog whose listener writes the choice back to the user and sends the update. Position 1 and
 * any other position do nothing.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;

import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.view.BottomDatePickerDialog;
import com.dorrorel.unicommusic.view.OptionSelectDialog;

final class ProfileOptionsListener implements br.com.dina.ui.widget.RowClickListener {
    final GeRenZiLiao_Activity    activity;
    
    ProfileOptionsListener(GeRenZiLiao_Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onRowClick(int position) {
        if(position == 0){
            Intent intent = new Intent();
            intent.setClass(this.activity, DiQuListActivity.class);
            // Type "2" also passes the current name as "text"; position 3 uses type "1" with the
            // same request code 201.
            intent.putExtra("type", "2");
            intent.putExtra("text", this.activity.user.getName());
            this.activity.startActivityForResult(intent, 201);
        } else if(position == 1){
        } else if(position == 2){
            OptionSelectDialog dialog = new OptionSelectDialog(this.activity, new GenderPickListener(this));
            try{
                // If the stored gender is null or not a number, parseInt throws and the dialog
                // keeps its own default selection.
                int gender = Integer.parseInt(this.activity.user.getGander());
                dialog.setSelectedOption(gender);
            } catch(Exception e){
            }
            
            dialog.show();
        } else if(position == 3){
            Intent intent = new Intent();
            intent.setClass(this.activity, DiQuListActivity.class);
            intent.putExtra("type", "1");
            this.activity.startActivityForResult(intent, 201);
        } else if(position == 4){
            // The current birthday string is parsed with 0L as the fallback passed to parseLongOr.
            BottomDatePickerDialog dialog = new BottomDatePickerDialog(this.activity, AppUtils.parseLongOr(this.activity.user.getBirthday(), Long.valueOf(0L)), new BirthdayPickListener(this));
            dialog.show();
        }
    }
    
}
