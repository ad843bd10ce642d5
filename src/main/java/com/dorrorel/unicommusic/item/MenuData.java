/*
 * Gson model for the Hot tab menu. result and each Menu's id, uy_name and view_type come from JSON
 * keys of the same names and stay null when absent.
 */
package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

/**
 * Menu of the Hot tab (ac 20001), read by Gson: one Menu per pager tab.
 */
public class MenuData {
	private String result;
	private ArrayList<Menu> data;

	public String getResult() {
		return result;
	}

	public ArrayList<Menu> getData() {
		return data;
	}

	public static class Menu {
		private String id;
		private String uy_name;
		private String view_type;

		public String getId() {
			return id;
		}

		public String getUy_name() {
			return uy_name;
		}

		public String getView_type() {
			return view_type;
		}
	}
}
