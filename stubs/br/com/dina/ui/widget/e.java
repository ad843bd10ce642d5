// Stand-in for the UITableView library's row-click listener (obfuscated name br.com.dina.ui.widget.e).
package br.com.dina.ui.widget;

public interface e {

	/** index = position of the clicked row among the rows added to its table. */
	void a(int index);
}
