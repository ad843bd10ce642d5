/*
 * Called by PullToRefreshView when an upward pull is released past the footer.
 */
package com.dorrorel.View;

/**
 * Footer pull of a PullToRefreshView: load the next page.
 */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
