/*
 * Holds a list response of user entries: result, msg, a count string and a list of UserInfo items.
 * Each UserInfo carries a message title and description, a work type and address, an album id, an
 * icon address, a date string and a private flag. getLocalTime turns the date into readable local
 * time.
 */
package com.dorrorel.unicommusic.item;

import android.text.format.DateFormat;

import java.util.ArrayList;

public class SelfInfo {
	String result;
	String msg;
	String count;
	ArrayList<UserInfo> data;

	/**
	 * The given list is stored by reference, so later changes to it by the caller show through
	 * getData.
	 */
	public SelfInfo(String result, String msg, String count, ArrayList<UserInfo> data) {
		super();
		this.result = result;
		this.msg = msg;
		this.count = count;
		this.data = data;
	}

	/**
	 * Leaves every field null until the setters fill them in.
	 */
	public SelfInfo() {
		super();
	}

	public String getCount() {
		return count;
	}

	public ArrayList<UserInfo> getData() {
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

	public void setData(ArrayList<UserInfo> data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Entry in a SelfInfo list.
	 */
	public static class UserInfo {
		private String msg_title;
		private String msg_des;
		private String work_type;
		private String work_url;
		private String albumid;
		private String icon_url;
		private String date;
		/**
		 * isprivate is kept as a raw string, and nothing in this class interprets it.
		 */
		private String isprivate;

		public String getAlbumid() {
			return albumid;
		}

		public String getDate() {
			return date;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public String getIsprivate() {
			return isprivate;
		}

		// date holds seconds since the epoch
		public String getLocalTime() {
			// The value is multiplied by 1000 because DateFormat.format takes milliseconds, and
			// the result is rendered in the device's default time zone. For example, "0" gives
			// 1970-01-01 00:00:00 in UTC. A null or non-numeric date makes Long.parseLong throw
			// NumberFormatException.
			return DateFormat.format("yyyy-MM-dd HH:mm:ss", Long.parseLong(getDate()) * 1000).toString();
		}

		public String getMsg_des() {
			return msg_des;
		}

		public String getMsg_title() {
			return msg_title;
		}

		public String getWork_type() {
			return work_type;
		}

		public String getWork_url() {
			return work_url;
		}

		public void setAlbumid(String albumid) {
			this.albumid = albumid;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = icon_url;
		}

		public void setIsprivate(String isprivate) {
			this.isprivate = isprivate;
		}

		public void setMsg_des(String msg_des) {
			this.msg_des = msg_des;
		}

		public void setMsg_title(String msg_title) {
			this.msg_title = msg_title;
		}

		public void setWork_type(String work_type) {
			this.work_type = work_type;
		}

		public void setWork_url(String work_url) {
			this.work_url = work_url;
		}

		@Override
		public String toString() {
			return "UserInfo [msg_title=" + msg_title + ", msg_des=" + msg_des + ", work_type=" + work_type + ", work_url="
					+ work_url + ", albumid=" + albumid + ", icon_url=" + icon_url + ", date=" + date + ", isprivate="
					+ isprivate + "]";
		}

	}
}
