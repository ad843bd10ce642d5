/*
 * Handles the album-level play/buy button on the detail screen. A free album (price "0") or one
 * already bought (isbuy "1") starts playback from its first song; any other album records its id
 * on the music service and opens the album purchase dialog. Every exception is only logged,
 * including the one thrown when there is no current song.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.unicommusic.item.Song;

final class AlbumBuyClickListener implements View.OnClickListener {
    final MusicListDetailActivity activity;

    AlbumBuyClickListener(MusicListDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Song song = UnicomeApplication.getInstance()
                    .getMusicService().getCurrentSong();
            if ("0".equals(activity.album.getBilldata().getPrice())
                    || "1".equals(activity.album.getIsbuy())) {
                // 播放
                if (!activity.albumId.equals(song.getAlbum_id())) {
                    UnicomeApplication.getInstance()
                            .getMusicService()
                            .startPlayback(activity.album,
                                    activity.songs, 0, false);
                }
            } else {
                // The album id is set on the service before the purchase dialog opens at position
                // 0 with type "album".
                UnicomeApplication.getInstance()
                        .getMusicService()
                        .setAlbumId(activity.albumId);
                MusicListDetailActivity.showBuyDialog(activity, 0, "album");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
