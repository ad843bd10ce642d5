/*
 * Touch listener that returns true for every event, so it consumes each touch on the view it is
 * attached to and that view's own touch handling never receives it.
 */
package com.dorrorel.unicommusic.view;

import android.view.MotionEvent;
import android.view.View;

final class MiniPlayerTouchConsumer implements View.OnTouchListener {
	final MiniPlayerPanel panel;

	MiniPlayerTouchConsumer(MiniPlayerPanel panel) {
		this.panel = panel;
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return true;
	}
}
