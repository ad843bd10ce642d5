// Stand-in for the UITableView library's row-click listener.
package br.com.dina.ui.widget;

public interface RowClickListener {

	/** index = position of the clicked row among the rows added to its table. */
	void onRowClick(int index);
}
