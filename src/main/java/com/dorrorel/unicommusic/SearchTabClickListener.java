/*
 * Switches SDSouSuo_Activity between its two song tabs. The left button loads every Song row from
 * the activity's database, and the right button loads only rows with isLocal true. Each click
 * restyles both buttons and stores the query result in activity.songs. It then shows either the
 * empty stub, or the list with the adapter refreshed.
 */
package com.dorrorel.unicommusic;

import android.graphics.Color;
import android.view.View;

import com.dorrorel.unicommusic.item.Song;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

final class SearchTabClickListener implements View.OnClickListener {
    final SDSouSuo_Activity activity;

    SearchTabClickListener(SDSouSuo_Activity sdSouSuoActivity) {
        activity = sdSouSuoActivity;
    }

    public final void onClick(View view) {
        try {
            switch (view.getId()) {
                // The first button turns transparent with white text, and the second gets the
                // right switch background with black text. The right button reverses these roles.
                case R.id.leftTitleButon:
                    activity.secondButton.setBackgroundResource(R.drawable.switch_button_right);
                    activity.secondButton.setTextColor(Color.BLACK);
                    activity.firstButton.setBackgroundResource(android.R.color.transparent);
                    activity.firstButton.setTextColor(Color.WHITE);
                    try {
                        activity.songs = (ArrayList) activity.dbUtils.findAll(Song.class);
                    } catch (DbException e) {
                        // A failed query falls back to an empty list, so the empty stub shows
                        // instead of the previous tab's songs.
                        activity.songs = new ArrayList();
                        e.printStackTrace();
                    }
                    break;
                case R.id.rightTitleButon:
                    activity.firstButton.setBackgroundResource(R.drawable.switch_button_left);
                    activity.firstButton.setTextColor(Color.BLACK);
                    activity.secondButton.setBackgroundResource(android.R.color.transparent);
                    activity.secondButton.setTextColor(Color.WHITE);
                    try {
                        activity.songs = (ArrayList) activity.dbUtils.findAll(Song.class, WhereBuilder.b("isLocal", "=", Boolean.valueOf(true)));
                    } catch (DbException e) {
                        activity.songs = new ArrayList();
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // Null and empty lists both show the empty stub. An id other than the two buttons
            // skips the query and only repeats this check on the current songs.
            if (activity.songs == null || activity.songs.size() == 0) {
                activity.emptyStub.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.emptyStub.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                // The adapter receives the new list only when it is not empty. On empty, the
                // adapter keeps its old list while the list view is hidden.
                activity.adapter.setSongs(activity.songs);
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
