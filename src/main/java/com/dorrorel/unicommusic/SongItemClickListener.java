/*
 * Item click handler for MusicListDetailActivity's song list. It shifts the position past the
 * header row, highlights the chosen song, and either starts playback or opens the purchase dialog.
 * A song plays when the album is bought or free, or when the song itself is bought or free. When
 * only the song qualifies, the queue is rebuilt from playable songs so that unpaid ones are left
 * out.
 */
package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.item.Song;

import java.util.ArrayList;

final class SongItemClickListener implements AdapterView.OnItemClickListener {
    final MusicListDetailActivity activity;

    SongItemClickListener(MusicListDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the list header and is ignored; row 1 maps to songs index 0.
        if (position != 0) {
            try {
                position = position - 1;
                // selectedPosition is set before notifyDataSetChanged so that the redraw shows the
                // new highlight.
                activity.selectedPosition = position;
                activity.adapter.notifyDataSetChanged();
                System.out.println(activity.album);
                System.out.println(activity.songs.get(position));

                if (activity.album.getIsbuy().contentEquals("1")
                        || activity.songs.get(position).getIsbuy() == 1 // 已购买
                        || "0".equals(activity.songs.get(position).getBilldata()
                        .getPrice()) // 免费
                        || "0".equals(activity.album.getBilldata().getPrice()))// 免费
                // 已购买，或者免费，直接播放
                {
                    UnicomeApplication.getInstance().getMusicService()
                            .setAlbumId(activity.albumId);
                    // Reaching this branch means access comes from individual songs, not from the
                    // album.
                    if (!activity.album.getIsbuy().contentEquals("1")
                            && !"0".equals(activity.album.getBilldata().getPrice())) {
                        // 专辑中的歌曲
                        int size = activity.songs.size();
                        ArrayList<Song> items = new ArrayList<Song>();
                        int index = 0;
                        int playIndex = 0;
                        // Example: songs A (bought), B (paid) and C (free), with C clicked at
                        // position 2. The queue becomes A and C, and playIndex is 1.
                        for (int i = 0; i < size; i++) {
                            final Song song = activity.songs.get(i);
                            if (i == position) {
                                // playIndex is read before the song is counted, so it equals the
                                // number of playable songs earlier in the list.
                                playIndex = index;
                            }
                            if (song.getIsbuy() == 1
                                    || "0".equals(song.getBilldata()
                                    .getPrice())) {
                                items.add(song);
                                index++;
                            }
                        }
                        UnicomeApplication.getInstance().getMusicService()
                                .startPlayback(activity.album, items, playIndex, false);
                    } else
                    {
                        // For a bought or free album, the whole song list is queued and the
                        // clicked index is used unchanged.
                        UnicomeApplication
                                .getInstance()
                                .getMusicService()
                                .startPlayback(activity.album, activity.songs,
                                        position, false);
                    }
                } else // 需要付费
                // 提示付费
                {
                    UnicomeApplication.getInstance().getMusicService()
                            .setAlbumId(activity.albumId);
                    // Type "music" marks the purchase as being for the single song at this
                    // position.
                    MusicListDetailActivity.showBuyDialog(activity, position, "music");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
