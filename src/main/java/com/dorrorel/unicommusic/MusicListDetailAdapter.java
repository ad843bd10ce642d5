/*
 * Supplies the rows of the song list on MusicListDetailActivity. Position 0 is an album header,
 * and each later position shows activity.songs at index position - 1. getView inflates a row,
 * caches its views in a MusicListDetailViewHolder on the row's tag, and then fills it from the
 * activity's album, songs and selectedPosition fields. Clicks on the header's buy and menu
 * buttons, and on each song's menu button, go to listeners the activity holds. The song index
 * travels in the menu button's tag.
 */
package com.dorrorel.unicommusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.item.Singer;

import java.util.ArrayList;

public final class MusicListDetailAdapter extends BaseAdapter {
    final MusicListDetailActivity activity;

    public MusicListDetailAdapter(MusicListDetailActivity musicListDetailActivity) {
        activity = musicListDetailActivity;
    }

    /**
     * Adds one row for the header, so three songs give a count of 4. A null list gives 0 and shows
     * no header either.
     */
    public final int getCount() {
        return activity.songs == null ? 0 : activity.songs.size() + 1;
    }

    public final Object getItem(int position) {
        return activity.songs.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is the header at position 0 and type 1 is every song row. These values must stay
     * within 0..1, the range getViewTypeCount allows.
     */
    public final int getItemViewType(int position) {
        return position != 0 ? 1 : 0;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        MusicListDetailViewHolder holder = null;
        int viewType = getItemViewType(position);
        // A new view gets a holder for its type. A recycled view reuses the holder from its tag,
        // because the list only hands back views of the same type.
        if (view == null) {
            switch (viewType) {
                case 0:
                    holder = new MusicListDetailViewHolder(this);
                    view = LayoutInflater.from(activity).inflate(R.layout.music_list_album_header_item, null);
                    holder.coverImage = (ImageView) view.findViewById(R.id.album_cover);
                    holder.albumNameText = (AlmasTextView) view.findViewById(R.id.album_name);
                    holder.singerInfoText = (AlmasTextView) view.findViewById(R.id.singer_info);
                    holder.buyButton = (ImageView) view.findViewById(R.id.album_buy_btn);
                    holder.albumMenuButton = (ImageView) view.findViewById(R.id.album_buy_menu);
                    break;
                case 1:
                    view = LayoutInflater.from(activity).inflate(R.layout.list_item, null);
                    holder = new MusicListDetailViewHolder(this);
                    holder.songNameText = (AlmasTextView) view.findViewById(R.id.music_name);
                    holder.singerNameText = (AlmasTextView) view.findViewById(R.id.music_singer);
                    holder.playingIndicator = (ImageView) view.findViewById(R.id.playing);
                    holder.songMenuButton = (ImageView) view.findViewById(R.id.music_item_menu);
                    // Song rows in this list hide the local flag when they are created.
                    view.findViewById(R.id.local_flag).setVisibility(View.GONE);
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (MusicListDetailViewHolder) view.getTag();
        }
        switch (viewType) {
            case 0:
                try {
                    // Header fields are filled only once the album is set. An exception while
                    // filling is printed, and any fields not yet reached keep their earlier
                    // values.
                    if (activity.album != null) {
                        holder.albumNameText.setText(activity.album.getAlbum_name());
                        ArrayList singers = activity.album.getSingers();
                        // The singer line needs a non-null first singer; with none, it keeps its
                        // previous text. An isbuy of "1" adds the formatted buy date after the
                        // singer name. Any other value adds the bill price instead.
                        if (singers != null && singers.size() > 0 && singers.get(0) != null)
                            if (activity.album.getIsbuy().contentEquals("1"))
                                holder.singerInfoText.setText((new StringBuilder("\u0646\u0627\u062e\u0634\u0649\u0686\u0649:")).append(((Singer) singers.get(0)).getSinger_name()).append(" \u0633\u06d0\u062a\u06cb\u0627\u0644\u063a\u0627\u0646 \u06cb\u0627\u0642\u062a\u0649\u06ad\u0649\u0632:").append(MusicListDetailActivity.formatDate(activity.album.getBuydate())).append(" ").toString());
                            else
                                holder.singerInfoText.setText((new StringBuilder("\u0646\u0627\u062e\u0634\u0649\u0686\u0649:")).append(((Singer) singers.get(0)).getSinger_name()).append(" \u0628\u0627\u06be\u0627\u0633\u0649:").append(activity.album.getBilldata().getPrice()).append(" \uffe5").toString());
                        activity.imageLoader.displayImage(activity.album.getIcon_url(), holder.coverImage);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // These listeners are set outside the try, on every bind, so they are attached
                // even when filling the header fails.
                holder.buyButton.setOnClickListener(activity.clickListener);
                holder.albumMenuButton.setOnClickListener(activity.dialogCallback);
                break;
            case 1:
                // selectedPosition is an index into songs, so a row compares as position - 1. For
                // example, row 3 shows the indicator when selectedPosition is 2.
                if (activity.selectedPosition == position - 1)
                    holder.playingIndicator.setVisibility(View.VISIBLE);
                else
                    holder.playingIndicator.setVisibility(View.GONE);
                // The song's isbuy is an int, unlike the album's String flag. A value of 1 shows
                // the bought icon. The icon is looked up with findViewById on each bind because
                // the holder does not cache it.
                if (activity.songs.get(position - 1).getIsbuy() == 1)
                    view.findViewById(R.id.bought_icon).setVisibility(View.VISIBLE);
                else
                    view.findViewById(R.id.bought_icon).setVisibility(View.GONE);
                holder.songNameText.setText(activity.songs.get(position - 1).getSong_name());
                holder.singerNameText.setText(activity.songs.get(position - 1).getSinger());
                // The tag holds the song index, position - 1, which
                // MusicListDetailPopupClickListener reads to find the song. For example, row 1 is
                // tagged with index 0.
                holder.songMenuButton.setTag(Integer.valueOf(position - 1));
                holder.songMenuButton.setOnClickListener(activity.dialogCallback);
                break;
        }
        return view;
    }

    /**
     * Must match the two types that getItemViewType returns.
     */
    public final int getViewTypeCount() {
        return 2;
    }
}
