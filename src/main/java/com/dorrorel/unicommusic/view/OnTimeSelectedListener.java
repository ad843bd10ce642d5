package com.dorrorel.unicommusic.view;

/**
 * time is in seconds since the epoch, as BottomDatePickerDialog reports it.
 */
public interface OnTimeSelectedListener {
	void onTimeSelected(long time);
}
