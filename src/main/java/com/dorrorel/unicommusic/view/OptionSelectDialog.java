/*
 * A title-less dialog whose two radio buttons map to option values 1 and 2. setSelectedOption
 * presets the checked button, RadioCheckedListener keeps the pair exclusive, and the confirm area
 * reports the checked option to the listener before dismissing, while the cancel area only
 * dismisses. Views are looked up in the constructor, so setSelectedOption works only after
 * construction and only if the radios were found.
 */
package com.dorrorel.unicommusic.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;

/**
 * 用于提供单选项列表的对话框
 */
public final class OptionSelectDialog extends Dialog implements android.view.View.OnClickListener {

	private OnOptionSelectedListener callback;
	/**
	 * Stays 0 until it is set. If neither radio is checked at confirm, the stored value is
	 * reported unchanged.
	 */
	private int selectedOption;

	private AlmasTextView titleView;
	private AlmasTextView subtitleView;
	private AlmasTextView hintView;
	RadioButton firstRadio;
	RadioButton secondRadio;
	private RelativeLayout confirmLayout;
	private RelativeLayout cancelLayout;
	CompoundButton.OnCheckedChangeListener radioChangeListener = new RadioCheckedListener(this);

	/**
	 * Values other than 1 or 2 are stored but leave both radios as they were.
	 */
	public final void setSelectedOption(int option) {
		selectedOption = option;
		if (selectedOption == 1) {
			secondRadio.setChecked(false);
			firstRadio.setChecked(true);
		} else if (selectedOption == 2) {
			secondRadio.setChecked(true);
			firstRadio.setChecked(false);
		}
	}

	public OptionSelectDialog(Context context, OnOptionSelectedListener cb) {
		super(context);
		this.callback = cb;
		// Must come before setContentView, which Android enforces by throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.thin_bottom_dialog_3opts);
		// A failed lookup is printed and swallowed, leaving the later fields null.
		try {
			titleView = (AlmasTextView) findViewById(R.id.tv_thin_bottom_dialog_title);
			firstRadio = (RadioButton) findViewById(R.id.rb_1);
			secondRadio = (RadioButton) findViewById(R.id.rb_2);
			firstRadio.setOnCheckedChangeListener(radioChangeListener);
			secondRadio.setOnCheckedChangeListener(radioChangeListener);
			hintView = (AlmasTextView) findViewById(R.id.tv_thin_bottom_dialog_hint);
			subtitleView = (AlmasTextView) findViewById(R.id.tv_thin_bottom_dialog_subTitle);
			confirmLayout = (RelativeLayout) findViewById(R.id.confirm_layout);
			cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);

			cancelLayout.setOnClickListener(this);
			confirmLayout.setOnClickListener(this);
		} catch (Exception e) {
			System.out.println("initControl error:" + e);
		}
	}

	@Override
	public final void onClick(View v) {
		// Compares identity against the two stored layouts; clicks from any other view do nothing.
		if (v == confirmLayout) {
			if (firstRadio.isChecked())
				selectedOption = 1;
			else if (secondRadio.isChecked())
				selectedOption = 2;
			if (callback != null)
				callback.onOptionSelected(selectedOption);
			dismiss();
		} else if (v == cancelLayout) {
			dismiss();
		}
	}
}
