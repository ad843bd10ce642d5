/*
 * title and img are set only by the constructor and have no setters, so an item does not change
 * after it is built.
 */
package com.dorrorel.unicommusic.item;

/**
 * One row of a popup list: a title and a drawable id.
 */
public class PupopItem {
	private String title;
	private int img;

	public PupopItem(String title, int img) {
		this.title = title;
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public int getImg() {
		return img;
	}
}
