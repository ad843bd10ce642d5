/*
 * Touch handling is split in two. onInterceptTouchEvent claims the gesture only past the touch
 * slop with the content at an edge; onTouchEvent then drags the header's top margin and, on
 * release, either enters a refreshing state and calls a listener or snaps back through reset. The
 * state field holds the phase, and while a refresh runs no new pull starts until the matching
 * complete method resets it. init adds the header in the constructor, and onFinishInflate takes
 * the first XML child as content and appends the footer after it.
 */
package com.dorrorel.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorrorel.unicommusic.R;

/**
 * Vertical container of a header, the content child from the layout (list, grid or scroll view)
 * and a footer. Pulling down while the content is at its top shows the header and, released past
 * the header's height, calls the OnRefreshListener (reload page 1); pulling up at the content's
 * bottom shows the footer and calls the OnFooterRefreshListener (next page). The header is kept
 * hidden by a negative top margin; moving that margin moves everything.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Phases of a gesture. The order matters, since onInterceptTouchEvent treats every value from
	 * STATE_HEADER_REFRESHING up as busy.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_PULL_DOWN = 1;
	private static final int STATE_PULL_UP = 2;
	private static final int STATE_HEADER_REFRESHING = 3;
	private static final int STATE_FOOTER_REFRESHING = 4;

	private View headerView;
	private View footerView;
	private AlmasTextView headerText;
	private AlmasTextView footerText;
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;
	private View contentView;
	/**
	 * Measured once, unconstrained, before any layout. It serves both as the hidden margin
	 * -headerHeight and as the release threshold.
	 */
	private int headerHeight;
	private int footerHeight;
	private int touchSlop;
	/**
	 * Raw screen Y of the last handled event. It is updated on each claimed move so that every
	 * step adds only the new travel.
	 */
	private float lastY;
	private int state = STATE_IDLE;
	private boolean refreshEnabled = true;
	private OnRefreshListener refreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// Inflated with this as parent but not attached, so its XML layout attributes resolve; it
		// is added below with explicit params.
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (AlmasTextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		// Measured with UNSPECIFIED specs because no layout has run yet, and the measured height
		// is what fixes the hidden margin.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A negative top margin equal to its own height pushes the header above the top edge, and
		// the content and footer follow it up.
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Index 0 is the header added in init, so index 1 is the first child from the XML. The
		// footer is appended here because only now do the XML children exist.
		contentView = getChildAt(1);
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_footer, this, false);
		footerText = (AlmasTextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		footerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		footerHeight = footerView.getMeasuredHeight();
		// The footer sits below the content and comes into view only when the header margin drops
		// below -headerHeight, shifting all children up.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	/**
	 * Turns both pulls off (content that has no pages).
	 */
	public void disableRefresh() {
		refreshEnabled = false;
	}

	/**
	 * Ignored while a footer load runs, so a late header reply cannot cancel it; otherwise it
	 * returns to idle and hides the header.
	 */
	public void onHeaderRefreshComplete() {
		if (state != STATE_FOOTER_REFRESHING) {
			reset();
		}
	}

	/**
	 * Mirror of onHeaderRefreshComplete: a running header refresh is left alone.
	 */
	public void onFooterRefreshComplete() {
		if (state != STATE_HEADER_REFRESHING) {
			reset();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// No interception when disabled, before inflation has finished, or while a refresh runs.
		// State values 3 and 4 both pass the >= test.
		if (!refreshEnabled || contentView == null || state >= STATE_HEADER_REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			// A downward move beyond the slop counts only with a header listener set and with
			// content that cannot scroll further up; canScrollVertically(-1) returning false means
			// its top is shown.
			if (dy > touchSlop && refreshListener != null && !contentView.canScrollVertically(-1)) {
				state = STATE_PULL_DOWN;
				lastY = ev.getRawY();
				// Returning true takes the gesture from the content, so later events arrive at
				// onTouchEvent.
				return true;
			}
			if (dy < -touchSlop && footerRefreshListener != null && !contentView.canScrollVertically(1)) {
				state = STATE_PULL_UP;
				lastY = ev.getRawY();
				return true;
			}
			// Moves that do not qualify leave lastY at the down position, so dy measures the total
			// travel since the press.
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Outside a pull, touches behave as they do for an ordinary LinearLayout.
		if (state != STATE_PULL_DOWN && state != STATE_PULL_UP) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger's travel moves the header margin.
			int margin = getHeaderMargin() + (int) ((ev.getRawY() - lastY) / 2);
			// Example: header 60 px at margin -60, and the finger moves down 40 px; the margin
			// becomes -60 + 20 = -40.
			lastY = ev.getRawY();
			if (state == STATE_PULL_DOWN) {
				// A pull down never hides the header beyond its resting -headerHeight. The text
				// switches to release once the margin reaches 0, with the header fully shown.
				margin = Math.max(margin, -headerHeight);
				headerText.setText(margin >= 0 ? R.string.pull_to_refresh_release : R.string.pull_to_refresh_pull);
			} else {
				// A pull up never reveals the header. A margin of -headerHeight - footerHeight
				// (with header 60 and footer 50, that is -110) means the footer is fully in view,
				// so the text switches to release.
				margin = Math.min(margin, -headerHeight);
				headerText.setText(R.string.pull_to_refresh_pull);
				footerText.setText(margin <= -headerHeight - footerHeight ? R.string.pull_to_load_release
						: R.string.pull_to_load_pull);
			}
			setHeaderMargin(margin);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int end = getHeaderMargin();
			// Released with the header fully shown: the header is held at margin 0 while the
			// listener reloads, and the state blocks new pulls until onHeaderRefreshComplete.
			if (state == STATE_PULL_DOWN && end >= 0) {
				state = STATE_HEADER_REFRESHING;
				setHeaderMargin(0);
				headerProgress.setVisibility(View.VISIBLE);
				headerText.setText(R.string.pull_to_refresh_loading);
				refreshListener.onRefresh(this);
			} else if (state == STATE_PULL_UP && end <= -headerHeight - footerHeight) {
				// Released with the footer fully shown: it is pinned at -headerHeight -
				// footerHeight so it stays visible during loading.
				state = STATE_FOOTER_REFRESHING;
				setHeaderMargin(-headerHeight - footerHeight);
				footerProgress.setVisibility(View.VISIBLE);
				footerText.setText(R.string.pull_to_load_loading);
				footerRefreshListener.onFooterRefresh(this);
			} else {
				// Released short of the threshold, or cancelled, the view snaps back to idle.
				reset();
			}
			return true;
		}
		// Events other than move, up or cancel are still consumed while a pull is active.
		return true;
	}

	/**
	 * Common return to idle: hides the header again and clears both spinners and texts. footerView
	 * is null until onFinishInflate, so the footer parts are skipped before then.
	 */
	private void reset() {
		state = STATE_IDLE;
		setHeaderMargin(-headerHeight);
		headerProgress.setVisibility(View.GONE);
		headerText.setText(R.string.pull_to_refresh_pull);
		if (footerView != null) {
			footerProgress.setVisibility(View.GONE);
			footerText.setText(R.string.pull_to_load_pull);
		}
	}

	private int getHeaderMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	/**
	 * Setting the changed params back requests a new layout, which is what actually moves the
	 * header and everything below it.
	 */
	private void setHeaderMargin(int margin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = margin;
		headerView.setLayoutParams(params);
	}
}
