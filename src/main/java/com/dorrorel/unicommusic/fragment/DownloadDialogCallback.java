package com.dorrorel.unicommusic.fragment;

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
		// The file is the one the dialog was opened for, even if the track changed meanwhile.
		this.downloadListener.musicInfo.setRingtone(this.downloadListener.localurl);
	}
	
	@Override
	public void onCancel()
	{
	}
}
