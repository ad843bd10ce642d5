/*
 * A ViewPager for the home banner that logs a debug line on every touch event and otherwise pages
 * exactly as the standard ViewPager does.
 */
package com.dorrorel.unicommusic.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HomeBannerViewPager extends ViewPager {

	public HomeBannerViewPager(Context context) {
		super(context);
	}

	public HomeBannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Log.d("tester", "被点击了");
		return super.onTouchEvent(ev);
	}

}
