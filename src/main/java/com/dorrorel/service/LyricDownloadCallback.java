/*
 * Turns the outcome of a lyric download into broadcasts. Success sends the same lyric-ready action
 * used when the file already exists, and failure sends a failed-lyric action; start and progress
 * are ignored.
 */
package com.dorrorel.service;

import android.content.Intent;

import com.dorrorel.unicommusic.UnicomeApplication;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class LyricDownloadCallback extends RequestCallBack<File>{

	 final DownMusicLrc service;

		 LyricDownloadCallback(DownMusicLrc service) {
			this.service = service;
		}
		 
		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			Intent i = new Intent("com.dorrorel.unicommusic.download.lyric");
			UnicomeApplication.getInstance().sendBroadcast(i);
		}

		@Override
		public void onFailure(HttpException error, String message) {
			// The error and message are not passed on, so receivers learn only that the download
			// failed.
			Intent i = new Intent("com.dorrorel.unicommusic.download.failedlyrc");
			UnicomeApplication.getInstance().sendBroadcast(i);
		}

		@Override
		public void onStart() {
			
		}
	}
