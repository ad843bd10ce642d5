/*
 * Background thread that clears the image loader's disk cache and swallows any exception, so a
 * failure ends the thread quietly.
 */
package com.dorrorel.unicommusic.push;

import com.nostra13.universalimageloader.core.ImageLoader;

final class CacheClearThread extends Thread {
	final PushMessageReceiver owner;
    
	CacheClearThread(PushMessageReceiver pushMessageReceiver) {
		owner = pushMessageReceiver;
	
	}

	@Override
	public final void run() {
		try {
			ImageLoader.getInstance().clearDiscCache();
		} catch (Exception e) {

		}

	}
}
