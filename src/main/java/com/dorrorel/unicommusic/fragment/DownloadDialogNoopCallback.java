package com.dorrorel.unicommusic.fragment;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

/**
 * Neither button triggers any action; used for the notice shown for online songs.
 */
final class DownloadDialogNoopCallback implements ConfirmDialogListener
{
	final DownloadClickListener downloadListener;
	
	DownloadDialogNoopCallback(DownloadClickListener downloadClickListener)
	{
		this.downloadListener = downloadClickListener;
	}
	
	@Override
	public void onConfirm()
	{
	}
	
	@Override
	public void onCancel()
	{
	}
}
