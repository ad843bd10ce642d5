package com.dorrorel.unicommusic;

final class ResetPageRunnable implements Runnable {
	final WoDeShouCang_Activity activity;

	ResetPageRunnable(WoDeShouCang_Activity activity) {
		this.activity = activity;
	}

	/**
	 * Mode 1 makes WoDeShouCangRequestCallback clear the albums and end the header refresh.
	 */
	public final void run() {
		this.activity.pageIndex = 1;
		this.activity.requestList(1);
	}
}
