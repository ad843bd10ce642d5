/*
 * Handles the save and share buttons of the playing-song screen, both of which read the current
 * song from the application's music service.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Intent;
import android.view.View;

import com.dorrorel.unicommusic.GeDan_Activity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.dialog.ShareDialog;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.item.Song;

final class MusicInfoActionListener implements View.OnClickListener
{
	final MusicInfo musicInfo;
	
	MusicInfoActionListener(MusicInfo musicInfo)
	{
		this.musicInfo = musicInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.controllerSave:
			Song currentSong = UnicomeApplication.getInstance().getMusicService().getCurrentSong();
			Album currentAlbum = UnicomeApplication.getInstance().getMusicService().getAlbum();
			// Local songs can always be saved; the save screen opens in SAVE mode and reports back
			// to MusicInfo with request code 3002.
			if (currentSong.isLocal())
			{
				Intent saveIntent = new Intent(musicInfo.getActivity(), GeDan_Activity.class);
				saveIntent.putExtra("TYPE", "SAVE");
				saveIntent.putExtra("SONG", currentSong);
				musicInfo.startActivityForResult(saveIntent, 3002);
			}
			// Online songs can only be saved when free or already bought; songs read back from the
			// database have no billdata and count as not free.
			else if ((currentSong.getBilldata() != null && "0".equals(currentSong.getBilldata().getPrice())) || currentSong.getIsbuy() == 1 || ((currentAlbum != null) && ("1".equals(currentAlbum.getIsbuy()))))
			{
				// Example: an online song priced "2", not bought, in an album whose isbuy is not
				// "1" matches no branch, so the tap does nothing.
				Intent saveIntent = new Intent(musicInfo.getActivity(), GeDan_Activity.class);
				saveIntent.putExtra("TYPE", "SAVE");
				saveIntent.putExtra("SONG", currentSong);
				musicInfo.startActivityForResult(saveIntent, 3002);
			}
			break;
		case R.id.controllerShare:
			Song sharedSong = UnicomeApplication.getInstance().getMusicService().getCurrentSong();
			new ShareDialog(musicInfo.getActivity(), sharedSong).show();
			break;
		}
	}
}
