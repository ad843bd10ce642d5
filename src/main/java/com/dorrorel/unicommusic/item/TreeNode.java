/*
 * Holds a response made of grouped albums: data is a list of Node groups, each with a title, type
 * id, id and its own Albums, while scroller is a separate flat list of Albums. result and msg
 * carry the status. toString works through the whole structure, printing each Node through
 * Node.toString, which in turn prints each Album through Album.toString.
 */
package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

public class TreeNode {
	private ArrayList<Node> data;
	/**
	 * scroller is a separate list from the Albums inside the Node groups, and nothing here links
	 * the two.
	 */
	private ArrayList<Album> scroller;
	private String result;
	private String msg;
	public ArrayList<Node> getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
	public String getResult() {
		return result;
	}
	public ArrayList<Album> getScroller() {
		return scroller;
	}
	public void setData(ArrayList<Node> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setScroller(ArrayList<Album> scroller) {
		this.scroller = scroller;
	}
	@Override
	public String toString() {
		return "TreeNode [data=" + data + ", scroller=" + scroller
				+ ", result=" + result + ", msg=" + msg + "]";
	}

	/**
	 * A titled group of albums.
	 */
	public static class Node {
		private String title;
		/**
		 * type_id and id are both kept as raw strings, and neither is interpreted in this class.
		 */
		private String type_id;
		private String id;
		/**
		 * getItems returns this same list, so changes a caller makes to it alter the Node.
		 */
		private ArrayList<Album> items;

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
			// items is printed through the list's toString, so each Album contributes its full
			// Album.toString text, which makes the output long for large groups.
			return "Node [title=" + title + ", type_id=" + type_id + ", id=" + id
					+ ", items=" + items + "]";
		}
	}
}
