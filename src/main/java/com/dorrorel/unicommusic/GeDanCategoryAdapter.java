/*
 * Lists the user's local playlist categories from GeDan_Activity.categories, one row each, showing
 * the name and song count. When activity.songId is set, categories that already hold that song
 * according to activity.songCategories are drawn in gray, and the rest in black. Every row's icon
 * shares the activity's moreListener and carries its row position as a tag, and that listener
 * reads the tag to learn which category was pressed.
 */
package com.dorrorel.unicommusic;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.item.UserLocalCategory;
import com.dorrorel.unicommusic.item.UserLocalCategoryAndSong;

final class GeDanCategoryAdapter extends BaseAdapter {
	
	final GeDan_Activity activity;
	
	GeDanCategoryAdapter(GeDan_Activity activity){
		this.activity=activity;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list can be attached before the categories load.
		return activity.categories == null ? 0 : activity.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GeDanCategoryViewHolder holder;
		if (convertView == null) {
			holder = new GeDanCategoryViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_gedan_category, null);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.iv_cover);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.gedan_category_icon);
			holder.nameView = (AlmasTextView) convertView
					.findViewById(R.id.tv_category_name);
			holder.songCountView = (AlmasTextView) convertView
					.findViewById(R.id.tv_song_count);
			convertView.setTag(holder);
		} else
			holder = (GeDanCategoryViewHolder) convertView.getTag();
		UserLocalCategory item = activity.categories.get(position);
		// The membership test builds a UserLocalCategoryAndSong from the category id and songId,
		// so that class's equals decides whether contains finds a match.
		if (activity.songId != null
				&& activity.songCategories!=null
				&&activity.songCategories.contains(new UserLocalCategoryAndSong(
						item.getId(), activity.songId))) {
			holder.nameView.setTextColor(Color.GRAY);
		} else {
			// Both colors are set on every bind because rows are recycled; without the black
			// branch, a reused row would stay gray.
			holder.nameView.setTextColor(Color.BLACK);
		}
		holder.nameView.setText(item.getCategoryname());
		holder.songCountView.setText(item.getSongcount() + " تال ناخشا بار ");
		holder.icon.setOnClickListener(activity.moreListener);
		// The tag is rewritten on every bind so that a recycled icon reports its current position
		// and not the one it was created for.
		holder.icon.setTag(position);
		return convertView;
	}
}
