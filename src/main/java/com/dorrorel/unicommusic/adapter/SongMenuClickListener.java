/*
 * Opens a two-item popup menu for the song whose menu icon was tapped in a CategorySongAdapter
 * row. The position comes from the icon's tag. The matching song is kept in selectedSong, where
 * SongMenuItemListener reads it. The popup is built on the first tap and reused after that, and a
 * tap while it is showing closes it instead.
 */
package com.dorrorel.unicommusic.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.PupopItem;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.PopupListWindow;

final class SongMenuClickListener implements View.OnClickListener {
	Song selectedSong;
	final CategorySongAdapter adapter;
	PopupListWindow popup;
	AdapterView.OnItemClickListener itemClickListener;

	SongMenuClickListener(CategorySongAdapter categorySongAdapter) {
		adapter = categorySongAdapter;
		itemClickListener = new SongMenuItemListener(this);
	}

	@Override
	public void onClick(View view) {
		// The tag is the Integer position set in CategorySongAdapter.getView.
		int position = (Integer) view.getTag();
		selectedSong = adapter.songs.get(position);
		if (popup == null) {
			popup = new PopupListWindow(adapter.activity);
			// Item order matters: SongMenuItemListener treats index 0 as the save action and index
			// 1 as the delete action.
			popup.addItem(new PupopItem("ساقلىۋىلىش", R.drawable.ic_logo), "0");
			popup.addItem(new PupopItem("ئۆچۇرۇش", R.drawable.ic_logo), "1");
			popup.setItemClickListener(itemClickListener);
		}
		if (popup.isShowing())
			popup.dismiss();
		else
			popup.showAt(view);
	}
}
