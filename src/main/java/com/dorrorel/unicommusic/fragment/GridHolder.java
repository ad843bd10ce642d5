package com.dorrorel.unicommusic.fragment;

import com.dorrorel.View.MyGridView;

/**
 * Grid row holder tied to its TreeNodeAdapter.
 */
final class GridHolder {
	final TreeNodeAdapter treeAdapter;
	MyGridView gridView;

	GridHolder(TreeNodeAdapter treeNodeAdapter) {
		super();
		this.treeAdapter = treeNodeAdapter;
	}
}
