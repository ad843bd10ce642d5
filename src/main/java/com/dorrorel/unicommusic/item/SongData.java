/*
 * Holds one page of a song listing response: result and msg status strings, page index and page
 * count as strings, and the Songs of that page in data.
 */
package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

public class SongData {
	String result;
	String msg;
	String pageindex;
	String pagecount;
	/**
	 * getData returns this same list and may return null if data was never set.
	 */
	ArrayList<Song> data;
	public ArrayList<Song> getData() {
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
	public void setData(ArrayList<Song> data) {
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
