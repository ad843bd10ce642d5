/*
 * One holder serves both row kinds: title rows fill only titleView, and item rows fill the other
 * three fields.
 */
package com.dorrorel.unicommusic.fragment;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class CategoryViewHolder
{
	AlmasTextView titleView;
	AlmasTextView nameView;
	AlmasTextView countView;
	ImageView coverView;
}
