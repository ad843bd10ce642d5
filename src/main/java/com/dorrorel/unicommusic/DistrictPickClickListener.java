package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

final class DistrictPickClickListener implements View.OnClickListener {
    final GeRenZiLiao_Edit_Activity    activity;
    
    DistrictPickClickListener(GeRenZiLiao_Edit_Activity    activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No extras are sent, unlike ProfileOptionsListener. The result comes back under request
        // code 5.
        Intent intent = new Intent(this.activity, DiQuListActivity.class);
        this.activity.startActivityForResult(intent, 5);
    }
    
}
