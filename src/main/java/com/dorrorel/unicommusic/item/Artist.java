/*
 * Describes one artist in a listing: id, name, album count, date and image address as strings,
 * plus an order key for grouping. Only getOrder_key changes a value on the way out; every other
 * accessor returns the stored field as is.
 */
package com.dorrorel.unicommusic.item;

public class Artist {
	private String singer_id;
	private String singer_name;
	private String album_count;
	private String date;
	private String img_url;
	private String order_key;
	public String getAlbum_count() {
		return album_count;
	}
	public String getDate() {
		return date;
	}
	public String getImg_url() {
		return img_url;
	}
	// the "^" key is shown as "#"
	public String getOrder_key() {
		// The setter stores the raw key, so the field itself keeps "^". For example, "^" comes
		// back as "#" and "A" comes back as "A". Calling this with order_key still null throws
		// NullPointerException, because contentEquals is given a null argument.
		return "^".contentEquals(order_key) ? "#" : order_key;
	}
	public String getSinger_id() {
		return singer_id;
	}
	public String getSinger_name() {
		return singer_name;
	}
	public void setAlbum_count(String album_count) {
		this.album_count = album_count;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setOrder_key(String order_key) {
		this.order_key = order_key;
	}
	public void setSinger_id(String singer_id) {
		this.singer_id = singer_id;
	}
	public void setSinger_name(String singer_name) {
		this.singer_name = singer_name;
	}
}
