/*
 * Copies each date the DatePicker reports into the dialog's calendar field, where
 * BottomDatePickerDialog reads the latest picked date.
 */
package com.dorrorel.unicommusic.view;

import android.widget.DatePicker;

final class DateChangedListener implements android.widget.DatePicker.OnDateChangedListener {

	final BottomDatePickerDialog dialog;

	DateChangedListener(BottomDatePickerDialog datePickerDialog) {
		dialog = datePickerDialog;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		dialog.calendar.set(year, monthOfYear, dayOfMonth);
	}

}
