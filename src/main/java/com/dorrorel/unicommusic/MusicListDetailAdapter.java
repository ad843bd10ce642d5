package com.dorrorel.unicommusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.item.Singer;
import com.dorrorel.unicommusic.item.Song;

import java.util.ArrayList;

/**
 * Shows an album header row followed by one row per song. Song rows sit one position after their
 * index in songs.
 */
public final class MusicListDetailAdapter extends BaseAdapter {
    final MusicListDetailActivity activity;

    public MusicListDetailAdapter(MusicListDetailActivity musiclistdetailactivity) {
        activity = musiclistdetailactivity;
    }

    public final int getCount() {
        // For example, 5 songs give 6 rows. A null list gives no rows at all, not even the header.
        return activity.songs == null ? 0 : activity.songs.size() + 1;
    }

    public final Object getItem(int i) {
        return activity.songs.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * Row 0 is the header (type 0) and every other row is type 1. This must agree with
     * getViewTypeCount so recycled views keep a matching holder.
     */
    public final int getItemViewType(int i) {
        return i != 0 ? 1 : 0;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        MusicListDetailViewHolder viewholder = null;
        int j = getItemViewType(i);
        if (view == null) {
            switch (j) {
                case 0:
                    viewholder = new MusicListDetailViewHolder(this);
                    view = LayoutInflater.from(activity).inflate(R.layout.music_list_album_header_item, null);
                    viewholder.coverImage = (ImageView) view.findViewById(R.id.album_cover);
                    viewholder.albumNameText = (AlmasTextView) view.findViewById(R.id.album_name);
                    viewholder.singerInfoText = (AlmasTextView) view.findViewById(R.id.singer_info);
                    viewholder.buyButton = (ImageView) view.findViewById(R.id.album_buy_btn);
                    viewholder.albumMenuButton = (ImageView) view.findViewById(R.id.album_buy_menu);
                    break;
                case 1:
                    view = LayoutInflater.from(activity).inflate(R.layout.list_item, null);
                    viewholder = new MusicListDetailViewHolder(this);
                    viewholder.songNameText = (AlmasTextView) view.findViewById(R.id.music_name);
                    viewholder.singerNameText = (AlmasTextView) view.findViewById(R.id.music_singer);
                    viewholder.playingIndicator = (ImageView) view.findViewById(R.id.playing);
                    viewholder.songMenuButton = (ImageView) view.findViewById(R.id.music_item_menu);
                    // The local_flag marker is always hidden in this list.
                    view.findViewById(R.id.local_flag).setVisibility(View.GONE);
                    break;
            }
            // The holder is stored as the tag, so recycled rows skip the findViewById lookups.
            view.setTag(viewholder);
        } else {
            viewholder = (MusicListDetailViewHolder) view.getTag();
        }
        switch (j) {
            case 0:
                try {
                    // Header text is filled only once album is set. The singer line needs a
                    // non-null first singer. Exceptions are logged so the rest of the header still
                    // binds.
                    if (activity.album != null) {
                        viewholder.albumNameText.setText(activity.album.getAlbum_name());
                        ArrayList arraylist = activity.album.getSingers();
                        // When isbuy is "1" the line shows the formatted buy date; otherwise it
                        // shows the billdata price.
                        if (arraylist != null && arraylist.size() > 0 && arraylist.get(0) != null)
                            if (activity.album.getIsbuy().contentEquals("1"))
                                viewholder.singerInfoText.setText((new StringBuilder("\u0646\u0627\u062e\u0634\u0649\u0686\u0649:")).append(((Singer) arraylist.get(0)).getSinger_name()).append(" \u0633\u06d0\u062a\u06cb\u0627\u0644\u063a\u0627\u0646 \u06cb\u0627\u0642\u062a\u0649\u06ad\u0649\u0632:").append(MusicListDetailActivity.formatDate(activity.album.getBuydate())).append(" ").toString());
                            else
                                viewholder.singerInfoText.setText((new StringBuilder("\u0646\u0627\u062e\u0634\u0649\u0686\u0649:")).append(((Singer) arraylist.get(0)).getSinger_name()).append(" \u0628\u0627\u06be\u0627\u0633\u0649:").append(activity.album.getBilldata().getPrice()).append(" \uffe5").toString());
                        activity.imageLoader.displayImage(activity.album.getIcon_url(), viewholder.coverImage);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // These listeners are set outside the try, so they attach even when album data
                // fails to bind.
                viewholder.buyButton.setOnClickListener(activity.clickListener);
                viewholder.albumMenuButton.setOnClickListener(activity.dialogCallback);
                break;
            case 1:
                // selectedPosition is an index into songs, so row i compares as i - 1. For
                // example, row 3 shows the indicator when selectedPosition is 2.
                if (activity.selectedPosition == i - 1)
                    viewholder.playingIndicator.setVisibility(View.VISIBLE);
                else
                    viewholder.playingIndicator.setVisibility(View.GONE);
                // bought_icon is looked up on every bind because the holder does not cache it.
                if (((Song) activity.songs.get(i - 1)).getIsbuy() == 1)
                    view.findViewById(R.id.bought_icon).setVisibility(View.VISIBLE);
                else
                    view.findViewById(R.id.bought_icon).setVisibility(View.GONE);
                viewholder.songNameText.setText(((Song) activity.songs.get(i - 1)).getSong_name());
                viewholder.singerNameText.setText(((Song) activity.songs.get(i - 1)).getSinger());
                // The tag carries the songs index that the popup listener reads back.
                viewholder.songMenuButton.setTag(Integer.valueOf(i - 1));
                viewholder.songMenuButton.setOnClickListener(activity.dialogCallback);
                break;
        }
        return view;
    }

    public final int getViewTypeCount() {
        return 2;
    }
}
