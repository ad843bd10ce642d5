package com.dorrorel.unicommusic.view;

/**
 * time is in seconds since the epoch, as DatePickerDialog2 reports it.
 */
public interface OnTimeSelectedListener {
	void onTimeSelected(long time);
}
