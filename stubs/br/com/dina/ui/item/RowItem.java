// Stand-in for the UITableView library's row item: wraps one cell view.
package br.com.dina.ui.item;

import android.view.View;

public class RowItem {

	private final View cell;

	public RowItem(View cell) {
		this.cell = cell;
	}

	/** The cell view of this row. */
	public View getCell() {
		return cell;
	}
}
