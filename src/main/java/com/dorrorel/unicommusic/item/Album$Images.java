package com.dorrorel.unicommusic.item;

/**
 * Image entry of an Album. The owning album is fixed once in the constructor and never reassigned.
 */
public class Album$Images {
	String images;
	final Album album;

	public Album$Images(Album album) {
		this.album = album;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}
}
