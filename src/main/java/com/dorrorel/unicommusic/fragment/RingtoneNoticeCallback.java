/*
 * Gives the online-song notice in RingtoneClickListener a ConfirmDialogListener to hold, so
 * closing that notice either way has no further effect.
 */
package com.dorrorel.unicommusic.fragment;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

/**
 * Neither button triggers any action; used for the notice shown for online songs.
 */
final class RingtoneNoticeCallback implements ConfirmDialogListener
{
	final RingtoneClickListener ringtoneListener;
	
	RingtoneNoticeCallback(RingtoneClickListener ringtoneClickListener)
	{
		this.ringtoneListener = ringtoneClickListener;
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
