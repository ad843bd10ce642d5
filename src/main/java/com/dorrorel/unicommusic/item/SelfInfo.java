package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

/**
 * count is kept as a string and is never checked against the size of data.
 */
public class SelfInfo {
	String result;
	String msg;
	String count;
	ArrayList<SelfInfo$UserInfo> data;

	/**
	 * The list is stored as passed in, not copied, so later changes made through the caller's
	 * reference show up here.
	 */
	public SelfInfo(String result, String msg, String count, ArrayList<SelfInfo$UserInfo> data) {
		super();
		this.result = result;
		this.msg = msg;
		this.count = count;
		this.data = data;
	}

	/**
	 * Leaves every field null.
	 */
	public SelfInfo() {
		super();
	}

	public String getCount() {
		return count;
	}

	public ArrayList<SelfInfo$UserInfo> getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public String getResult() {
		return result;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setData(ArrayList<SelfInfo$UserInfo> data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
