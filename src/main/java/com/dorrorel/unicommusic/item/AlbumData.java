/*
 * Holds one page of an album listing response: result and msg status strings, the page index and
 * page count as unparsed strings, and the Albums of that page in data.
 */
package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

public class AlbumData {

	String result;
	String msg;
	String pageindex;
	String pagecount;
	/**
	 * The list may be null if it was never set, and getData returns this same list object rather
	 * than a copy.
	 */
	ArrayList<Album> data;
	public ArrayList<Album> getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
	public String getPagecount() {
		return pagecount;
	}
	public String getPageindex() {
		return pageindex;
	}
	public String getResult() {
		return result;
	}
	public void setData(ArrayList<Album> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}
	public void setPageindex(String pageindex) {
		this.pageindex = pageindex;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
