// Stand-in for the UITableView library's label cell: icon, title and a mark shown while state 1 (logged in).
// style (1-4, the row's place in its group) is kept but does not change the look.
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UITableViewLableCell extends LinearLayout {

	private final ImageView icon;
	private final TextView title;
	private final TextView mark;
	final int style;

	public UITableViewLableCell(Context context, int style) {
		super(context);
		this.style = style;
		Cells.row(this);
		icon = Cells.addIcon(this);
		title = Cells.text(context, 16, Color.rgb(0x22, 0x22, 0x22));
		addView(title, Cells.weighted());
		mark = Cells.text(context, 16, Color.rgb(0x2e, 0x7d, 0x32));
		mark.setText("\u2713");
		mark.setVisibility(View.GONE);
		addView(mark, Cells.wrap());
	}

	public void setTitle(String text, int iconRes) {
		title.setText(text);
		icon.setImageResource(iconRes);
	}

	/** 1 shows the logged-in mark, 0 clears it. */
	public void setMarkState(int state) {
		mark.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
	}
}
