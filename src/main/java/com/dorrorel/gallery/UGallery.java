/*
 * A Gallery meant to scroll inside a ViewPager. When viewPager is non-null, each touch entry point
 * asks it not to intercept, so horizontal drags move the gallery and not the page. A fling is
 * turned into one D-pad key press, so a swipe moves by exactly one item whatever its speed.
 */
package com.dorrorel.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class UGallery extends Gallery implements GestureDetector.OnGestureListener
{

	private ViewPager viewPager;

	public UGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// ViewGroup clears the disallow flag at each new down event, so it is requested again on
		// every event and in all three touch paths.
		if (viewPager != null)
			viewPager.requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 每次滑动只移动一项.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int keyCode;
		// Only the x of the down and current events is compared; velocity is ignored. For example,
		// a swipe to the right (e2.x > e1.x) becomes DPAD_LEFT and moves to the previous item.
		if (e2.getX() > e1.getX()) {
			// 监听向右滑动.
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			// 监听向左滑动.
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		// Returning true consumes the fling, so Gallery's own momentum scroll does not run.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (viewPager != null)
			viewPager.requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewPager != null)
			viewPager.requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}

	
}
