package com.dorrorel.unicommusic.fragment;

import com.dorrorel.View.MyGridView;

/**
 * Grid row holder tied to its TreeNodeAdapter. The byte parameter is ignored.
 */
final class GridHolder {
	final TreeNodeAdapter treeAdapter;
	MyGridView gridView;

	GridHolder(TreeNodeAdapter tree) {
		super();
		this.treeAdapter = tree;
	}

	GridHolder(TreeNodeAdapter tree, byte hero) {
		this(tree);
	}
}
