package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.musicplay.MusicService;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SDSouSuo_Activity activity;

    SearchItemClickListener(SDSouSuo_Activity sdsousuoactivity) {
        activity = sdsousuoactivity;
    }

    /**
     * Replaces the service playlist with the shown songs and stops current playback. It then
     * starts at the tapped position on a copy of the playlist.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            MusicService musicservice = UnicomeApplication.getInstance().getMusicService();
            musicservice.setPlaylist(activity.songs);
            musicservice.stopPlayer();
            musicservice.startPlayback(null, musicservice.getPlaylistCopy(), i, false);
        } catch (Exception exception) {
        }
    }
}
