/*
 * Plays the tapped song from the SDSouSuo_Activity list. It hands the activity's song list to
 * MusicService as the playlist, stops the current player, and then starts playback at the tapped
 * position. Any exception is swallowed, so a failed step leaves playback as it was at that point.
 */
package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.musicplay.MusicService;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SDSouSuo_Activity activity;

    SearchItemClickListener(SDSouSuo_Activity sdSouSuoActivity) {
        activity = sdSouSuoActivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            MusicService musicService = UnicomeApplication.getInstance().getMusicService();
            musicService.setPlaylist(activity.songs);
            musicService.stopPlayer();
            // The list position is used directly as the playlist index, since this list has no
            // header row. The playlist copy is read after setPlaylist.
            musicService.startPlayback(null, musicService.getPlaylistCopy(), position, false);
        } catch (Exception exception) {
        }
    }
}
