/*
 * Shows a title-less dialog whose date picker starts from a seconds timestamp. Picks flow through
 * DateChangedListener into the shared calendar field. The confirm layout hands that calendar back
 * to OnTimeSelectedListener in seconds and closes the dialog, while cancel only closes it. The
 * content view must be set before any findViewById lookup, and the picker is seeded from calendar
 * only after calendar is set from defaultDate.
 */
package com.dorrorel.unicommusic.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;

import java.util.Calendar;

/**
 * 用于在对话框中提供日期控件
 */
public final class BottomDatePickerDialog extends Dialog implements android.view.View.OnClickListener {
	/**
	 * Holds the picked date. It is package-private so DateChangedListener can update it.
	 */
	Calendar calendar;
	private DatePicker datePicker;
	/**
	 * May be null; confirm then only closes the dialog.
	 */
	private OnTimeSelectedListener callback;

	private AlmasTextView titleView;
	private AlmasTextView subtitleView;
	private AlmasTextView hintView;

	private RelativeLayout confirmLayout;
	private RelativeLayout cancelLayout;

	/**
	 * defaultDate is in seconds since the epoch, so it is multiplied by 1000 to get milliseconds.
	 */
	public BottomDatePickerDialog(Context context, long defaultDate, OnTimeSelectedListener cb) {
		super(context);
		System.out.println("time" + defaultDate);
		this.callback = cb;
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.thin_bottom_dialog_date_picker);
		calendar = Calendar.getInstance();
		// The time of day from defaultDate is kept. The picker changes only year, month and day.
		calendar.setTimeInMillis(defaultDate * 1000);
		try {
			titleView = (AlmasTextView) findViewById(R.id.tv_thin_bottom_dialog_title);
			datePicker = (DatePicker) findViewById(R.id.date_picker);
			// The listener gets this dialog so it can write year, month and day into calendar. The
			// month is zero-based, as both Calendar and DatePicker use it.
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DateChangedListener(this));
			hintView = (AlmasTextView) findViewById(R.id.tv_thin_bottom_dialog_hint);
			subtitleView = (AlmasTextView) findViewById(R.id.tv_thin_bottom_dialog_subTitle);
			confirmLayout = (RelativeLayout) findViewById(R.id.confirm_layout);
			cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

			cancelLayout.setOnClickListener(this);
			confirmLayout.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("initControl error:" + e);
		}
	}

	@Override
	public final void onClick(View v) {
		// Views are matched by identity, and only the two layouts registered with this listener
		// reach onClick.
		if (v == confirmLayout) {
			if (callback != null) {
				// The result is reported in seconds, so any milliseconds are dropped.
				callback.onTimeSelected(calendar.getTimeInMillis()/1000);
			}
			dismiss();
		} else if (v == cancelLayout) {
			dismiss();
		}

	}

}
