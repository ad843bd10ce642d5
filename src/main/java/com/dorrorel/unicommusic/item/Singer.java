/*
 * Holds a single singer name, as an entry of Album's singers list.
 */
package com.dorrorel.unicommusic.item;

public class Singer {

	private String singer_name;

	public String getSinger_name() {
		return singer_name;
	}

	public void setSinger_name(String singer_name) {
		this.singer_name = singer_name;
	}
}
