/*
 * Binder returned from onBind so bound clients can call the DownMusicLrc service directly.
 */
package com.dorrorel.service;

import android.os.Binder;

public final class DownMusicLrcBinder extends Binder{
	
	final DownMusicLrc service;

	public DownMusicLrcBinder(DownMusicLrc service) {
		this.service = service;
	}

	public final DownMusicLrc getService() {
		return service;
	}

}
