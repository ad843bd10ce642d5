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
        // Type "1" is the region list, as in ProfileOptionsListener. The result comes back under
        // request code 5.
        Intent intent = new Intent(this.activity, DiQuListActivity.class);
        intent.putExtra("type", "1");
        this.activity.startActivityForResult(intent, 5);
    }
    
}
