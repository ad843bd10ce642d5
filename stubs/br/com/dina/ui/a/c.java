// Stand-in for the UITableView library's row item (obfuscated name br.com.dina.ui.a.c): wraps one cell view.
package br.com.dina.ui.a;

import android.view.View;

public class c {

	private final View cell;

	public c(View cell) {
		this.cell = cell;
	}

	/** The cell view of this row. */
	public View a() {
		return cell;
	}
}
