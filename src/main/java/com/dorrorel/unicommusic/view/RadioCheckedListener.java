/*
 * Keeps an OptionSelectDialog's two radio buttons exclusive: when either becomes checked, the
 * other is cleared. The nested setChecked calls end quickly, since unchecking fires this with
 * isChecked false and rechecking an already checked button fires nothing.
 */
package com.dorrorel.unicommusic.view;

import android.widget.CompoundButton;

final class RadioCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final OptionSelectDialog owner;

	RadioCheckedListener(OptionSelectDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (owner.firstRadio == buttonView && isChecked == true) {
			System.out.println("rb1");
			owner.secondRadio.setChecked(false);
			owner.firstRadio.setChecked(true);
		}
		if (owner.secondRadio == buttonView && isChecked == true) {
			System.out.println("rb2");
			owner.firstRadio.setChecked(false);
			owner.secondRadio.setChecked(true);
		}

	}

}
