/*
 * Runs as the fragment's bannerHandler and shares bannerIndex with BannerPageChangeListener, so a
 * manual swipe changes where the next automatic step starts.
 */
package com.dorrorel.unicommusic.fragment;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {
	BannerHandler(ExpandableHomeFragment expandableHomeFragment) {
		this.fragment = expandableHomeFragment;
	}

	final ExpandableHomeFragment	fragment;

	// Advances the banner every five seconds, wrapping to the first page
	@Override
	public void handleMessage(Message msg) {
		fragment.bannerIndex++;
		// With 3 banner views, index 2 becomes 3, which equals the size, so it resets to 0.
		if (fragment.bannerIndex == fragment.bannerViews.size()) {
			fragment.bannerIndex = 0;
		}
		fragment.bannerPager.setCurrentItem(fragment.bannerIndex);
		fragment.bannerHandler.sendEmptyMessageDelayed(1, 5000);
	}
}
