/*
 * Called by PullToRefreshView when a downward pull is released with the header fully shown.
 */
package com.dorrorel.View;

/**
 * Header pull of a PullToRefreshView: reload from page 1.
 */
public interface OnRefreshListener {
	void onRefresh(PullToRefreshView view);
}
