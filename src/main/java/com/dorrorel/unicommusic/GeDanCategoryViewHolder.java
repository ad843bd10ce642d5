/*
 * Caches the four views of a category row so that GeDanCategoryAdapter looks them up only once per
 * inflated row.
 */
package com.dorrorel.unicommusic;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class GeDanCategoryViewHolder {
		ImageView coverImage;
		ImageView icon;
		AlmasTextView nameView;
		AlmasTextView songCountView;
	}
