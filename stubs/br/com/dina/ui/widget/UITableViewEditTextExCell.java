// Stand-in for the UITableView library's cell holding the app's Uyghur editor: a label and an EditTextEx.
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.uyghur.EditTextEx;

public class UITableViewEditTextExCell extends LinearLayout {

	private final TextView label;
	private final EditTextEx editText;

	public UITableViewEditTextExCell(Context context) {
		super(context);
		Cells.row(this);
		label = Cells.text(context, 16, Color.rgb(0x22, 0x22, 0x22));
		addView(label, Cells.wrap());
		editText = new EditTextEx(context);
		editText.setMinimumHeight(Cells.dp(context, 40));
		addView(editText, Cells.weighted());
	}

	public void setLabel(String labelText) {
		label.setText(labelText);
	}

	/** The editor of the cell. */
	public EditTextEx getEditText() {
		return editText;
	}
}
