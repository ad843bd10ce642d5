/*
 * Pages through the fragment's bannerViews. instantiateItem adds the view at a position to the
 * pager and returns that view as the page key, and destroyItem removes it again. The page count
 * follows the list size.
 */
package com.dorrorel.unicommusic.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class HomePagerAdapter extends PagerAdapter {

	HomePagerAdapter(ExpandableHomeFragment home) {
		super();
		this.fragment = home;
	}

	final ExpandableHomeFragment fragment;

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(fragment.bannerViews.get(position));
	}

	@Override
	public int getCount() {
		return fragment.bannerViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(fragment.bannerViews.get(position), 0);
		return fragment.bannerViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because each page's key is the view itself.
		return view == object;
	}

}
