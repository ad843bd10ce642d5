/*
 * Holds an album detail response: cddata is the Album itself, data is its list of Songs, and
 * result and msg carry the status.
 */
package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

public class DetailsData {
	String result;
	String msg;
	/**
	 * cddata is the only private field; the other fields are package-private and can be reached
	 * directly from this package.
	 */
	private Album cddata;
	ArrayList<Song> data;
	public Album getCddata() {
		return cddata;
	}
	public ArrayList<Song> getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
	public String getResult() {
		return result;
	}
	public void setCddata(Album cddata) {
		this.cddata = cddata;
	}
	public void setData(ArrayList<Song> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
