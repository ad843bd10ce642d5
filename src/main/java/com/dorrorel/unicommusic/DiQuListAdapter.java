/*
 * Shows each region string from DiQuListActivity.regions as one row and recycles rows through a
 * DiQuViewHolder kept in the view tag. Every call reads the activity's list, so regions must be
 * non-null before the list is attached, and notifyDataSetChanged is needed after the list changes.
 */
package com.dorrorel.unicommusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorel.View.AlmasTextView;

final class DiQuListAdapter extends BaseAdapter {
	final DiQuListActivity activity;
	DiQuListAdapter(DiQuListActivity activity){
		this.activity =activity;
	}
	@Override
	public int getCount() {
		return activity.regions.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiQuViewHolder holder = null;
		if (convertView == null) {
			holder = new DiQuViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_diqu_list, null);

			holder.nameView = (AlmasTextView) convertView.findViewById(R.id.diqu_name);

			convertView.setTag(holder);
		} else {
			holder = (DiQuViewHolder) convertView.getTag();
		}

		// The text is set on every bind because a recycled row still shows its previous region.
		holder.nameView.setText(activity.regions.get(position));

		return convertView;
	}
}
