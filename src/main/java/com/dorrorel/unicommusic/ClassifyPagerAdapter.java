/*
 * Supplies the fragments held by classifyActivity to a pager and takes the tab titles from the
 * static tabNames array. The page count follows tabNames.length.
 */
package com.dorrorel.unicommusic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class ClassifyPagerAdapter extends FragmentPagerAdapter {
	final classifyActivity activity;

	public ClassifyPagerAdapter(classifyActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return classifyActivity.tabNames.length;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 1 yields artistFragment, and every other position, including 0, yields
		// categoryFragment.
		if (position == 1) {
			return activity.artistFragment;
		} else {
			return activity.categoryFragment;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index in range; with two titles, position 3 would read tabNames[1].
		return classifyActivity.tabNames[position
				% classifyActivity.tabNames.length];
	}
}
