/*
 * Supplies the two pages of the player screen's ViewPager. Position 0 creates a new MusicInfo
 * fragment and position 1 a new MusicLrc fragment. getCount fixes the pager at two pages, matching
 * the two cases in getItem.
 */
package com.dorrorel.unicommusic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorrorel.base.BaseFragment;
import com.dorrorel.unicommusic.fragment.MusicInfo;
import com.dorrorel.unicommusic.fragment.MusicLrc;

final class PlayerPagerAdapter extends FragmentPagerAdapter {
    final PlayerActivity activity;

    public PlayerPagerAdapter(PlayerActivity playerActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = playerActivity;
    }

    /**
     * Must stay 2 so the pager only asks getItem for positions 0 and 1.
     */
    public final int getCount() {
        return 2;
    }

    /**
     * A position outside 0..1 leaves fragment null, and null is returned.
     */
    public final Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = MusicInfo.newInstance();
                break;
            case 1:
                fragment = MusicLrc.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Returning POSITION_NONE (-2) makes the pager drop each page and instantiate it again on
     * notifyDataSetChanged.
     */
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
