/*
 * Shows GeRenZiLiao_Edit_Activity's datePickerDialog when the attached view is clicked; the dialog
 * must be created before the first click.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
    final GeRenZiLiao_Edit_Activity    activity;
    
    ShowDialogClickListener(GeRenZiLiao_Edit_Activity    activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { 
        this.activity.datePickerDialog.show();
    }
    
}
