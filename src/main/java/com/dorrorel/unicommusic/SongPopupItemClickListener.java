/*
 * Handles taps on the song popup built by MusicListDetailPopupClickListener, acting on the
 * selectedSong and selectedPosition saved when the menu opened. It dismisses the popup first.
 * Without a non-blank user number it calls checkLogin and does nothing else. A song counts as
 * bought when the album's isbuy String is "1" or the song's isbuy int is 1.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.View.ToastUtil;

final class SongPopupItemClickListener implements AdapterView.OnItemClickListener {
    final MusicListDetailPopupClickListener outer;

    SongPopupItemClickListener(MusicListDetailPopupClickListener musiclistdetailpopupclicklistener) {
        outer = musiclistdetailpopupclicklistener;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        outer.songPopup.dismiss();
        if (outer.activity.userNumber != null && outer.activity.userNumber.trim().length() > 0) {
            switch (i) {
                case 0:
                    // For a bought song, row 0 opens GeDan_Activity for result 3002, with TYPE set
                    // to "SAVE" and the Song as the SONG extra. For an unbought song, it opens the
                    // buy dialog for that song's index.
                    if (outer.activity.album.getIsbuy().contentEquals("1") || outer.selectedSong.getIsbuy() == 1) {
                        Intent intent = new Intent(outer.activity, GeDan_Activity.class);
                        intent.putExtra("TYPE", "SAVE");
                        intent.putExtra("SONG", outer.selectedSong);
                        System.out.println((new StringBuilder("tid")).append(outer.selectedSong.getSong_id()).toString());
                        outer.activity.startActivityForResult(intent, 3002);
                    } else {
                        MusicListDetailActivity.showBuyDialog(outer.activity, outer.selectedPosition.intValue(), "music");
                    }
                    break;
                case 1:
                    // Row 1 shows a toast for a bought song and the buy dialog otherwise. For an
                    // unbought song, both rows therefore lead to the same dialog.
                    if (outer.activity.album.getIsbuy().contentEquals("1") || outer.selectedSong.getIsbuy() == 1)
                        ToastUtil.show(outer.activity, "\u0633\u0649\u0632 \u0633\u0649\u062a\u0649\u06cb\u0649\u0644\u0649\u067e \u0628\u0648\u0644\u063a\u0627\u0646");
                    else
                        MusicListDetailActivity.showBuyDialog(outer.activity, outer.selectedPosition.intValue(), "music");
                    break;
            }
        } else {
            MusicListDetailActivity.checkLogin(outer.activity);
        }
    }
}
