package com.dorrorel.keyboard;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolls the candidate view horizontally.
 */
final class ScrollListener extends GestureDetector.SimpleOnGestureListener {

	final CandidateView candidateView;

	ScrollListener(CandidateView candidateview) {
		candidateView = candidateview;
	}

	/**
	 * 
	 * @param e1
	 *            the point at which we press down
	 * @param distanceX
	 *            last X - current X
	 */
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// Set so that the later lift does not pick a candidate.
		candidateView.isScrolling = true;

		// X position we should locate
		int scrollX = (int) (candidateView.getScrollX() + distanceX);
		if (scrollX < 0) {
			scrollX = 0;
		}
		// Past the right end, the step is undone and the old position is kept. With width 300,
		// content 400, scroll 90 and distance 20, the target 110 ends 410, so it stays 90.
		if (candidateView.getWidth() + scrollX > candidateView.contentWidth) {
			scrollX = (int) (scrollX - distanceX);
		}
		// Setting the target to the current position keeps onDraw from animating.
		candidateView.targetScrollX = scrollX;
		candidateView.scrollTo(scrollX, candidateView.getScrollY());
		candidateView.invalidate();
		return true;
	}
}
