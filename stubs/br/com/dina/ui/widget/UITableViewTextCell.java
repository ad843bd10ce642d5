// Stand-in for the UITableView library's text cell: a label and a value.
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UITableViewTextCell extends LinearLayout {

	private final TextView label;
	private final TextView value;

	public UITableViewTextCell(Context context) {
		super(context);
		Cells.row(this);
		label = Cells.text(context, 16, Color.rgb(0x22, 0x22, 0x22));
		addView(label, Cells.wrap());
		value = Cells.text(context, 16, Color.rgb(0x55, 0x55, 0x55));
		value.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
		addView(value, Cells.weighted());
	}

	/** Sets (or updates) the label and the value. */
	public void setLabelAndValue(String labelText, String valueText) {
		label.setText(labelText);
		value.setText(valueText);
	}

	/** The current value. */
	public String getValue() {
		return value.getText().toString();
	}
}
