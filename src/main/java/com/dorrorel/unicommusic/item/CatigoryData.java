/*
 * Gson fills these private fields by reflection from JSON keys of the same names, leaving any
 * absent key null, or 0 for itemType. A Category carries a name, a type and its Items. An Item
 * also has a settable name and itemType, so rows made with getItem can be labelled and marked by
 * the caller.
 */
package com.dorrorel.unicommusic.item;

import java.util.List;

/**
 * Categories (ac 20004), read by Gson: each Category holds its Items.
 */
public class CatigoryData {
	private String result;
	private List<Category> data;

	public String getResult() {
		return result;
	}

	public List<Category> getData() {
		return data;
	}

	/**
	 * A new Item on each call (used for one header row per category).
	 */
	public Item getItem() {
		return new Item();
	}

	public static class Category {
		private String name;
		private String type;
		private List<Item> items;

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public List<Item> getItems() {
			return items;
		}
	}

	public static class Item {
		private String id;
		private String type;
		private String name;
		private String album_Count;
		private String img_url;
		// client only: 2 = header row, 0 = item row
		private int itemType;

		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAlbum_Count() {
			return album_Count;
		}

		public String getImg_url() {
			return img_url;
		}

		public int getItemType() {
			return itemType;
		}

		public void setItemType(int itemType) {
			this.itemType = itemType;
		}
	}
}
