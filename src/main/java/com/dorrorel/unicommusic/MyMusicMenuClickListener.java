/*
 * Routes clicks on the MyMusicActivity menu items to their screens, chosen by view id, using one
 * new Intent per click. The items for SDSouSuo_Activity, GeDan_Activity and SheZhi_Activity open
 * without any check. Every other listed item needs a non-blank userNumber, and calls
 * MyMusicActivity.promptLogin instead when there is none. Ids not listed do nothing.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

final class MyMusicMenuClickListener implements View.OnClickListener {
    final MyMusicActivity activity;

    MyMusicMenuClickListener(MyMusicActivity myMusicActivity) {
        activity = myMusicActivity;
    }

    public final void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.item_bendisousuo:
                intent.setClass(activity, SDSouSuo_Activity.class);
                activity.startActivity(intent);
                break;
            case R.id.item_goumai:
                // A userNumber that is null or only whitespace counts as not logged in. Each
                // guarded item below uses this same test.
                if (activity.userNumber != null && activity.userNumber.trim().length() != 0) {
                    intent.setClass(activity, WoDeGouMai_Activity.class);
                    // The user number is passed under the key "userisdn".
                    intent.putExtra("userisdn", activity.userNumber);
                    activity.startActivity(intent);
                } else {
                    MyMusicActivity.promptLogin(activity);
                }
                break;
            case R.id.item_gedan:
                intent.setClass(activity, GeDan_Activity.class);
                activity.startActivity(intent);
                break;
            // XinXi_Activity needs a logged-in user, but it receives no user number extra.
            case R.id.item_xinxi:
                if (activity.userNumber != null && activity.userNumber.trim().length() != 0) {
                    intent.setClass(activity, XinXi_Activity.class);
                    activity.startActivity(intent);
                } else {
                    MyMusicActivity.promptLogin(activity);
                }
                break;
            // This item and item_localmusic both open WoDeShouCang_Activity and differ only in the
            // isLiShi extra: "2" here and "1" below.
            case R.id.item_shoucangjia:
                if (activity.userNumber != null && activity.userNumber.trim().length() != 0) {
                    intent.setClass(activity, WoDeShouCang_Activity.class);
                    intent.putExtra("isLiShi", "2");
                    intent.putExtra("userisdn", activity.userNumber);
                    activity.startActivity(intent);
                } else {
                    MyMusicActivity.promptLogin(activity);
                }
                break;
            case R.id.item_localmusic:
                if (activity.userNumber != null && activity.userNumber.trim().length() != 0) {
                    intent.setClass(activity, WoDeShouCang_Activity.class);
                    intent.putExtra("isLiShi", "1");
                    intent.putExtra("userisdn", activity.userNumber);
                    activity.startActivity(intent);
                } else {
                    MyMusicActivity.promptLogin(activity);
                }
                break;
            case R.id.item_zhanghu:
                if (activity.userNumber != null && activity.userNumber.trim().length() != 0) {
                    intent.setClass(activity, GeRenZiLiao_Activity.class);
                    intent.putExtra("userisdn", activity.userNumber);
                    activity.startActivity(intent);
                } else {
                    MyMusicActivity.promptLogin(activity);
                }
                break;
            case R.id.item_xitongshezhi:
                intent.setClass(activity, SheZhi_Activity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
