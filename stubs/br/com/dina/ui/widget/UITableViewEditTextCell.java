// Stand-in for the UITableView library's edit-text cell: a label and an EditText.
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UITableViewEditTextCell extends LinearLayout {

	private final TextView label;
	private final EditText editText;

	public UITableViewEditTextCell(Context context) {
		super(context);
		Cells.row(this);
		label = Cells.text(context, 16, Color.rgb(0x22, 0x22, 0x22));
		addView(label, Cells.wrap());
		editText = new EditText(context);
		editText.setSingleLine(true);
		addView(editText, Cells.weighted());
	}

	public void setLabel(String labelText) {
		label.setText(labelText);
	}

	/** The EditText of the cell. */
	public EditText getEditText() {
		return editText;
	}
}
