/*
 * Click handler working on the MusicInfo fragment, which first asks the music service for the
 * current song. For a local song whose file exists, it shows the single ConfirmDialog kept on the
 * fragment. Confirming goes through RingtoneConfirmCallback, which reads this listener's localurl.
 * A missing file or any exception gives a toast, and an online song gets a fresh notice dialog
 * backed by RingtoneNoticeCallback.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.ConfirmDialog;

import java.io.File;

/**
 * Offers to set the current local song as ringtone; online songs only get a notice.
 */
final class RingtoneClickListener implements View.OnClickListener
{
	final MusicInfo musicInfo;
	// File of the song the ringtone dialog was last opened for; confirming sets it as ringtone.
	String localurl;
	
	RingtoneClickListener(MusicInfo musicInfo)
	{
		this.musicInfo = musicInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		// The song is not checked for null, so a null current song throws here, outside the try.
		final Song song = UnicomeApplication.getInstance().getMusicService().getCurrentSong();
		if (song.isLocal())
		{
			// Any exception, such as a null local path, ends in a generic error toast.
			try
			{
				// localurl is assigned before the existence check, so it is updated even when the
				// file is missing and no dialog opens.
				localurl = song.getLocalurl();
				File localFile = new File(localurl);
				// A local song whose file was deleted gets a toast instead of the dialog.
				if (localFile.exists())
				{
					// The dialog is created once and kept on the fragment, so its callback is
					// bound the first time only.
					if (musicInfo.ringtoneDialog == null)
					{
						musicInfo.ringtoneDialog = new ConfirmDialog(musicInfo.getActivity(), 2, new RingtoneConfirmCallback(this));
					}
					// The texts are set on every click, not only at creation, so the shared dialog
					// always shows these strings.
					musicInfo.ringtoneDialog.setTitleText("ئەسكەرتىش");
					musicInfo.ringtoneDialog.setMessageText("\u062a\u0649\u0644\u0641\u06c7\u0646 \u0643\u06d5\u0644\u06af\u06d5\u0646\u062f\u0649\u0643\u0649 \u0642\u0648\u06ad\u063a\u06c7\u0631\u0627\u0642 \u0626\u0627\u06cb\u0627\u0632\u0649\u063a\u0627 \u062a\u0648\u063a\u0631\u0644\u0627\u0645\u0633\u0649\u0632\u061f");
					musicInfo.ringtoneDialog.setConfirmText("ھەئە");
					musicInfo.ringtoneDialog.setCancelText("بولدى");
					musicInfo.ringtoneDialog.setCanceledOnTouchOutside(true);
					musicInfo.ringtoneDialog.show();
					// Shows again if the first show did not take effect.
					if (!musicInfo.ringtoneDialog.isShowing())
					{
						musicInfo.ringtoneDialog.show();
					}
				}
				else
				{
					ToastUtil.show(musicInfo.getActivity(), "ناخشا يۇيۇلۇپ كىتىپتۇ", -1);
				}
			}
			catch (Exception e)
			{
				ToastUtil.show(musicInfo.getActivity(), "خاتالىق كۆرۈلدى", -1);
			}
		}
		else
		{
			// Online songs get a notice whose buttons do nothing.
			ConfirmDialog alert = new ConfirmDialog(musicInfo.getActivity(), 3, new RingtoneNoticeCallback(this));
			alert.setConfirmText("بىلدىم");
			alert.setTitleText("ئەسكەرتىش");
			alert.setMessageText("سىز پەقەت ساقلىغۇچ كارتىڭىزدىكى ناخشىنىلا قىلالايسىز .");
			alert.show();
		}
	}
}
