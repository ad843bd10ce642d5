/*
 * Holds a group row's title view, stored as the row's tag by TreeNodeAdapter.
 */
package com.dorrorel.unicommusic.fragment;

import android.widget.TextView;

final class GroupViewHolder {
	final TreeNodeAdapter adapter;
	GroupViewHolder(TreeNodeAdapter adapter) {
		this.adapter = adapter;
	}
	TextView titleView;
}
