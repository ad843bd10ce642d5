/*
 * Holds one page of an artist listing response: result and msg status strings, page index and page
 * count as strings, and the Artists of that page in data.
 */
package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

public class ArtistData {
	String result;
	String msg;
	String pageindex;
	String pagecount;
	/**
	 * getData returns this same list, so changes a caller makes to it are visible through this
	 * object.
	 */
	ArrayList<Artist> data;
	public ArrayList<Artist> getData() {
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
	public void setData(ArrayList<Artist> data) {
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
	@Override
	public String toString() {
		// The list is printed element by element. Artist has no toString of its own, so each entry
		// appears in Object's default class@hash form.
		return "ArtistData [result=" + result + ", msg=" + msg + ", pageindex="
				+ pageindex + ", pagecount=" + pagecount + ", data=" + data
				+ "]";
	}
	
}
