// Stand-in for the UITableView library's check-box cell: icon, title and a check box. The box itself
// takes no clicks; a row click reaches the table's listener, which toggles it with toggle().
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UITableViewCheckBoxCell extends LinearLayout {

	private final ImageView icon;
	private final TextView title;
	private final CheckBox checkBox;

	public UITableViewCheckBoxCell(Context context) {
		super(context);
		Cells.row(this);
		icon = Cells.addIcon(this);
		title = Cells.text(context, 16, Color.rgb(0x22, 0x22, 0x22));
		addView(title, Cells.weighted());
		checkBox = new CheckBox(context);
		checkBox.setClickable(false);
		checkBox.setFocusable(false);
		addView(checkBox, Cells.wrap());
	}

	public void setTitle(String text, int iconRes) {
		title.setText(text);
		icon.setImageResource(iconRes);
	}

	/** Checks the box. */
	public void check() {
		checkBox.setChecked(true);
	}

	/** Toggles the box. */
	public void toggle() {
		checkBox.toggle();
	}
}
