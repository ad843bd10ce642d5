/*
 * Pairs a folder id with a path; folderid stays 0 until setFolderid is called.
 */
package com.dorrorel.unicommusic.item;

public class MediaScannerTable {

	private long folderid;
	private String path;

	public long getFolderid() {
		return folderid;
	}

	public String getPath() {
		return path;
	}

	public void setFolderid(long folderid) {
		this.folderid = folderid;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
