/*
 * Holds the RingtoneClickListener instead of a path, so confirming sets whatever that listener's
 * localurl holds at that moment. Cancelling does nothing.
 */
package com.dorrorel.unicommusic.fragment;

import com.dorrorel.unicommusic.view.ConfirmDialogListener;

final class RingtoneConfirmCallback implements ConfirmDialogListener
{
	final RingtoneClickListener ringtoneListener;
	
	RingtoneConfirmCallback(RingtoneClickListener ringtoneClickListener)
	{
		this.ringtoneListener = ringtoneClickListener;
	}
	
	@Override
	public void onConfirm()
	{
		// The file is the one the dialog was opened for, even if the track changed meanwhile.
		this.ringtoneListener.musicInfo.setRingtone(this.ringtoneListener.localurl);
	}
	
	@Override
	public void onCancel()
	{
	}
}
