// Stand-in for the UITableView library's table (br.com.dina.ui.widget.UITableView): a vertical list of
// cell rows, made by buildRows() from the rows given to addRow() before. A row whose cell has no click
// listener of its own reports its index (counting only added rows) to the table's RowClickListener when
// clicked; cells with their own listener (e.g. the profile's city and birthday cells) keep it. Child i of
// the table is row i.
package br.com.dina.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import br.com.dina.ui.item.RowItem;

public class UITableView extends LinearLayout {

	private final ArrayList<RowItem> items = new ArrayList<RowItem>();
	private RowClickListener listener;

	public UITableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Adds a row (shown after buildRows()). */
	public void addRow(RowItem item) {
		items.add(item);
	}

	/** Builds the rows from the added items. */
	public void buildRows() {
		removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			View cell = items.get(i).getCell();
			if (cell.getParent() instanceof ViewGroup) {
				((ViewGroup) cell.getParent()).removeView(cell);
			}
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = i > 0 ? 1 : 0;
			addView(cell, lp);
			if (!cell.hasOnClickListeners()) {
				final int index = i;
				cell.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (listener != null) {
							listener.onRowClick(index);
						}
					}
				});
			}
		}
	}

	/** Sets the row-click listener (may be set before or after buildRows()). */
	public void setRowClickListener(RowClickListener listener) {
		this.listener = listener;
	}

	/** The row item at index. */
	public RowItem getRow(int index) {
		return items.get(index);
	}
}
