/*
 * Holds the icon and title views of one popup row; it is stored as the row's tag so recycled rows
 * skip findViewById.
 */
package com.dorrorel.unicommusic.view;

import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;

final class PopupItemViewHolder {

	ImageView icon;
	AlmasTextView titleText;

}
