/*
 * Row click handler that toggles the checkbox of the clicked row in the option table. It relies on
 * every row there holding a UITableViewCheckBoxCell; any other cell type makes the cast throw.
 */
package com.dorrorel.unicommusic;

import br.com.dina.ui.widget.UITableViewCheckBoxCell;

final class SheZhiCheckListener implements br.com.dina.ui.widget.RowClickListener {

	final SheZhi_Activity activity;

	SheZhiCheckListener(SheZhi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRowClick(int index) {
		((UITableViewCheckBoxCell) activity.optionTable.getRow(index).getCell()).toggle();
	}
}
