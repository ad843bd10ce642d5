/*
 * Mutable record tying a song id to a folder id under a uin, with a position, a type, a folder
 * state and one spare int. Every field has a plain getter and setter, with no validation and no
 * equality logic, and unset fields read as 0.
 */
package com.dorrorel.unicommusic.item;

public class User_Folder_Song_table {
	   private long uin;
	   private long songid;
	   private long folderid;
	   private long position;
	   private int  type;
	   private int  folderstate;
	   private int userint1;
	public long getFolderid() {
		return folderid;
	}
	public int getFolderstate() {
		return folderstate;
	}
	public long getPosition() {
		return position;
	}
	public long getSongid() {
		return songid;
	}
	public int getType() {
		return type;
	}
	public long getUin() {
		return uin;
	}
	public int getUserint1() {
		return userint1;
	}
	public void setFolderid(long folderid) {
		this.folderid = folderid;
	}
	public void setFolderstate(int folderstate) {
		this.folderstate = folderstate;
	}
	public void setPosition(long position) {
		this.position = position;
	}
	public void setSongid(long songid) {
		this.songid = songid;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUin(long uin) {
		this.uin = uin;
	}
	public void setUserint1(int userint1) {
		this.userint1 = userint1;
	}
	
		   
}
