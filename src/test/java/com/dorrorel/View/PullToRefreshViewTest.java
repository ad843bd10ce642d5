/*
 * Inflates the songs layout in a bare Activity, reveals the refresh view, and counts calls to its
 * header and footer listeners. Each test fakes whole drag gestures and checks that a pending
 * refresh blocks further calls until its complete method runs.
 */
package com.dorrorel.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrorel.unicommusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Page logic of the refresh view around a list (layout fragment_songs): pull down = page 1, pull up = next page. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {
	private PullToRefreshView view;
	private int reloads, nextPages;

	@Before
	public void list() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.fragment_songs);
		// Matches the screen after loading has finished, with the overlay gone and the list shown.
		activity.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
		view = (PullToRefreshView) activity.findViewById(R.id.songsPullToRefreshView);
		view.setVisibility(View.VISIBLE);
		view.setOnRefreshListener(v -> reloads++);
		view.setOnFooterRefreshListener(v -> nextPages++);
		// Runs pending main-looper work so layout and posted setup finish before any touch
		// arrives.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drag over the list by dy pixels. */
	private void pull(int dy) {
		long t = SystemClock.uptimeMillis();
		float x = 100, y = 300;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++) {
			// Ten MOVE events 20ms apart spread the drag evenly; a dy of 250 gives steps of 25px.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullsCallTheirListenerOncePerRefreshUntilCompleted() {
		pull(250);
		assertEquals(1, reloads);
		// While the header refresh is pending, neither a second pull down nor a pull up reaches a
		// listener.
		pull(250);
		pull(-250);
		assertEquals(1, reloads);
		assertEquals(0, nextPages);
		view.onHeaderRefreshComplete();

		pull(-250);
		assertEquals(1, nextPages);
		// A second pull up before onFooterRefreshComplete is ignored; after completion a pull up
		// counts again.
		pull(-250);
		assertEquals(1, nextPages);
		view.onFooterRefreshComplete();
		pull(-250);
		assertEquals(2, nextPages);
		assertEquals(1, reloads);
	}

	@Test
	public void disabledViewIgnoresPulls() {
		// Once refresh is disabled, pulls in either direction call neither listener.
		view.disableRefresh();
		pull(250);
		pull(-250);
		assertEquals(0, reloads + nextPages);
	}
}
