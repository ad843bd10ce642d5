/*
 * Decides once per gesture, on ACTION_DOWN, whether the finger landed on the child pager, and
 * keeps that decision in touchInChild so the rest of the gesture follows it.
 */
package com.dorrorel.unicommusic.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Outer pager of the home tabs. A gesture that starts inside the child pager (the banner) is left
 * to that child, so the banner can be swiped without turning the outer page.
 */
public class MyViewPager extends ViewPager {

	private ViewPager childViewPager;
	private boolean touchInChild;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChildViewPager(ViewPager childViewPager) {
		this.childViewPager = childViewPager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchInChild = false;
			// An unset or hidden child never claims the touch, so the outer pager behaves as a
			// plain ViewPager.
			if (childViewPager != null && childViewPager.isShown()) {
				int[] location = new int[2];
				childViewPager.getLocationOnScreen(location);
				float x = ev.getRawX();
				float y = ev.getRawY();
				// Raw screen coordinates are compared with the child's on-screen rectangle, so the
				// parents' offsets do not skew the hit test. Left and top edges are inclusive;
				// right and bottom edges are exclusive.
				touchInChild = x >= location[0] && x < location[0] + childViewPager.getWidth()
						&& y >= location[1] && y < location[1] + childViewPager.getHeight();
			}
			// The pager still sees the down event so its own touch state starts fresh.
			return super.onInterceptTouchEvent(ev) && !touchInChild;
		}
		// Later MOVE and UP events of a gesture that began in the child are never intercepted,
		// even after the finger leaves the child.
		if (touchInChild) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
