package com.dorrorel.unicommusic;

/**
 * Advances the page index before requesting, so the list is extended rather than replaced.
 */
final class RefreshPageRunnable implements Runnable {
	final WoDeShouCang_Activity activity;

	RefreshPageRunnable(WoDeShouCang_Activity activity) {
		this.activity = activity;
	}

	/**
	 * Mode 2 makes WoDeShouCangRequestCallback keep the current albums and end the footer refresh.
	 */
	public final void run() {
		this.activity.pageIndex++;
		this.activity.requestList(2);
	}
}
