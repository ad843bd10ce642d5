package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

/**
 * Response with a list of nodes plus a separate scroller list of albums. Both lists are null until
 * set.
 */
public class TreeNode {
	private ArrayList<TreeNode$Node> data;
	private ArrayList<Album> scroller;
	private String result;
	private String msg;
	public ArrayList<TreeNode$Node> getData() {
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
	public void setData(ArrayList<TreeNode$Node> data) {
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
		// Nodes print through their own toString, which leaves out the back reference, so this
		// text does not loop.
		return "TreeNode [data=" + data + ", scroller=" + scroller
				+ ", result=" + result + ", msg=" + msg + "]";
	}
}
