// Stand-in for the UITableView library's spinner cell: a label and a Spinner of text options.
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class UITableViewSpinnerCell extends LinearLayout {

	private final TextView label;
	private final Spinner spinner;

	public UITableViewSpinnerCell(Context context) {
		super(context);
		Cells.row(this);
		label = Cells.text(context, 16, Color.rgb(0x22, 0x22, 0x22));
		addView(label, Cells.wrap());
		spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
		addView(spinner, Cells.weighted());
	}

	public void setLabel(String labelText) {
		label.setText(labelText);
	}

	/** Sets the options. */
	public void setOptions(ArrayList<String> options) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, options);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/** Selects the option at index. */
	public void setSelectedIndex(int index) {
		spinner.setSelection(index);
	}

	/** The selected option's index. */
	public int getSelectedIndex() {
		return spinner.getSelectedItemPosition();
	}
}
