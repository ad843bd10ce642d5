package com.dorrorel.unicommusic.fragment;

import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class DownloadDialogCallback implements ConfirmDialogListener
{
	final DownloadClickListener downloadListener;
	
	DownloadDialogCallback(DownloadClickListener downloadClickListener)
	{
		this.downloadListener = downloadClickListener;
	}
	
	@Override
	public void onConfirm()
	{
		// The song is read at confirm time, so a track change while the dialog was open uses the
		// new song's file.
		this.downloadListener.musicInfo.setRingtone(UnicomeApplication.getInstance().getMusicService().getCurrentSong().getLocalurl());
	}
	
	@Override
	public void onCancel()
	{
	}
}
