/*
 * Keeps the banner's row of dots and the fragment's bannerIndex in step with the page the pager
 * shows, whether a swipe or BannerHandler moved it.
 */
package com.dorrorel.unicommusic.fragment;

import android.support.v4.view.ViewPager;

import com.dorrorel.unicommusic.R;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	BannerPageChangeListener(ExpandableHomeFragment expandableHomeFragment) {
		this.fragment = expandableHomeFragment;
	}
	final ExpandableHomeFragment	fragment;

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.bannerIndex = position;
		// Only the dot at the selected position gets the focused drawable, and every other dot is
		// reset. There is one dot per banner album.
		for (int j = 0; j < fragment.dots.length; j++) {
			if (j == fragment.bannerIndex) {
				fragment.dots[j].setBackgroundResource(R.drawable.dot_focused);
			} else {
				fragment.dots[j].setBackgroundResource(R.drawable.dot);
			}
		}
	}
}
