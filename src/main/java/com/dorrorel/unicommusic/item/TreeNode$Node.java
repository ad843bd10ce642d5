package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

/**
 * A titled group of albums. It keeps a final reference to the TreeNode it was built for.
 */
public class TreeNode$Node {
	private String title;
	private String type_id;
	private String id;
	private ArrayList<Album> items;
	
	final TreeNode treeNode;

	public TreeNode$Node(TreeNode treeNode) {
		this.treeNode = treeNode;
	}

	public String getId() {
		return id;
	}
	public ArrayList<Album> getItems() {
		return items;
	}
	public String getTitle() {
		return title;
	}
	public String getType_id() {
		return type_id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setItems(ArrayList<Album> items) {
		this.items = items;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	@Override
	public String toString() {
		// treeNode is left out because TreeNode's toString prints its nodes, and including it
		// would recurse without end.
		return "Node [title=" + title + ", type_id=" + type_id + ", id=" + id
				+ ", items=" + items + "]";
	}
}
