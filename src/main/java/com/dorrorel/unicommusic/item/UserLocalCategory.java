/*
 * The public no-argument constructor lets DbUtils create rows by reflection. id has no setter, so
 * its value comes only from DbUtils writing the field directly.
 */
package com.dorrorel.unicommusic.item;

/**
 * One local playlist, stored with DbUtils. id is the auto-increment key; songcount is kept by the
 * callers that add or remove links.
 */
public class UserLocalCategory {
	private int id;
	private String categoryname;
	private int songcount;

	public UserLocalCategory() {
	}

	public int getId() {
		return id;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public int getSongcount() {
		return songcount;
	}

	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}
}
