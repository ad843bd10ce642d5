/*
 * Opens the two popup menus on MusicListDetailActivity, telling them apart by the clicked view's
 * id: one for a song row's menu button and one for the album header's menu button. Each popup is
 * built with two items keyed "0" and "1" on its first click, and the same instance is reused after
 * that. The song and album item listeners later read this object's selectedSong, selectedPosition,
 * songPopup and albumPopup fields. Those fields are set here before a popup shows.
 */
package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.item.PupopItem;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.PopupListWindow;

final class MusicListDetailPopupClickListener implements View.OnClickListener {
    final MusicListDetailActivity activity;
    AdapterView.OnItemClickListener albumItemListener;
    PopupListWindow albumPopup;
    Song selectedSong;
    /**
     * Index into activity.songs of the row whose menu was opened last. It is null until a song
     * menu is clicked.
     */
    Integer selectedPosition;
    AdapterView.OnItemClickListener songItemListener;
    PopupListWindow songPopup;

    MusicListDetailPopupClickListener(MusicListDetailActivity musicListDetailActivity) {
        activity = musicListDetailActivity;
        albumItemListener = new AlbumBuyItemClickListener(this);
        songItemListener = new SongPopupItemClickListener(this);
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_item_menu:
                // The adapter tags each song menu button with that song's index. The index and the
                // song are both stored so SongPopupItemClickListener acts on the row whose menu
                // was tapped.
                selectedPosition = (Integer) view.getTag();
                selectedSong = activity.songs.get(selectedPosition.intValue());
                // The popup and its items are created only on the first song menu click. Later
                // clicks reuse them, and the item listener dismisses this same instance.
                if (songPopup == null) {
                    songPopup = new PopupListWindow(activity);
                    String[] strArray = {"\u0633\u0627\u0642\u0644\u0649\u06cb\u0649\u0644\u0649\u0634", "\u0633\u0649\u062a\u0649\u06cb\u0649\u0644\u0649\u0634"};
                    songPopup.addItem(new PupopItem(strArray[0], R.drawable.buy_button_selector), "0");
                    songPopup.addItem(new PupopItem(strArray[1], R.drawable.buy_button_selector), "1");
                    songPopup.setItemClickListener(songItemListener);
                }
                // A click while the popup is showing closes it instead of showing it again.
                if (songPopup.isShowing()) {
                    songPopup.dismiss();
                    break;
                }
                songPopup.showAt(view);
                break;
            // The album popup uses the same build-once and toggle steps, with albumItemListener
            // handling its rows.
            case R.id.album_buy_menu:
                if (albumPopup == null) {
                    albumPopup = new PopupListWindow(activity);
                    String[] strArray = {"\u0633\u0627\u0642\u0644\u0649\u06cb\u0649\u0644\u0649\u0634", "\u0633\u0649\u062a\u0649\u06cb\u0649\u0644\u0649\u0634"};
                    albumPopup.addItem(new PupopItem(strArray[0], R.drawable.buy_button_selector), "0");
                    albumPopup.addItem(new PupopItem(strArray[1], R.drawable.buy_button_selector), "1");
                    albumPopup.setItemClickListener(albumItemListener);
                }
                if (albumPopup.isShowing()) {
                    albumPopup.dismiss();
                    break;
                }
                albumPopup.showAt(view);
                break;
        }
    }
}
