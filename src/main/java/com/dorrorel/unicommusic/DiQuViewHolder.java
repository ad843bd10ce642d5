/*
 * Row holder cached in the tag of each DiQuListAdapter view, so the name view is looked up once
 * per inflated row.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.AlmasTextView;

final class DiQuViewHolder {
		final DiQuListActivity activity;
		DiQuViewHolder(DiQuListActivity activity){
			this.activity = activity;
		}
		AlmasTextView nameView;
	}
