/*
 * Opens GeRenZiLiao_Activity with the user number under "userisdn" when MyMusicActivity has a
 * non-blank userNumber. A null or whitespace-only number calls promptLogin instead. The login test
 * and extras are the same as for the item_zhanghu entry in MyMusicMenuClickListener.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

final class MyMusicProfileClickListener implements View.OnClickListener {
    final MyMusicActivity activity;

    MyMusicProfileClickListener(MyMusicActivity myMusicActivity) {
        activity = myMusicActivity;
    }

    public final void onClick(View view) {
        if (activity.userNumber != null && activity.userNumber.trim().length() > 0) {
            Intent intent = new Intent(activity, GeRenZiLiao_Activity.class);
            intent.putExtra("userisdn", activity.userNumber);
            activity.startActivity(intent);
        } else {
            MyMusicActivity.promptLogin(activity);
        }
    }
}
