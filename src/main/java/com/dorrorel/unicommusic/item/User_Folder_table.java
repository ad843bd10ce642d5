/*
 * Mutable record of one folder: owner uni, folder id and name, a count, crtv, position, type, time
 * tag, show and update markers, two flag strings, and a set of spare int, long and text slots.
 * Every field has one plain getter and setter with no checks or derived values, so unset fields
 * read as 0 or null and no call order matters.
 */
package com.dorrorel.unicommusic.item;

/**
 * Defines no constructor, equals or hashCode, so instances are built empty and filled field by
 * field, and two folders with the same folderid are still distinct objects to collections.
 */
public class User_Folder_table {
	   private long uni;
	   private long folderid;
	   private String folderName;
	   /**
	    * A separately stored int; nothing here counts songs or keeps it in step with any song
	    * records.
	    */
	   private int count;
	   private long crtv;
	   private long position;
	   private int  foldertype;
	   /**
	    * An int, unlike crtv and the long slots, so it cannot hold a value above
	    * Integer.MAX_VALUE.
	    */
	   private int  foldertimetag;
	   /**
	    * Int markers whose values the class never checks; any int passes through.
	    */
	   private int  isshow;
	   private  int folderupdate;
	   private int userint1;
	   /**
	    * These flags are Strings, so an unset one is null rather than a default like false.
	    */
	   private String addfolderflag;
	   private String addsonflag;
	   
	   /**
	    * Spare slots with no meaning assigned in this class; they are only stored and returned.
	    */
	   private int folderint1;
	   private int folderint2;
	   private long folderlong1;
	   private long folderlong2;
	   private String foldertext1;
	   private String foldertext2;
	   private String exten0;
	   private String exten1;
	   private String exten2;
	   private String exten3;
	   private String exten4;
	   
	public String getAddfolderflag() {
		return addfolderflag;
	}
	public String getAddsonflag() {
		return addsonflag;
	}
	public int getCount() {
		return count;
	}
	public long getCrtv() {
		return crtv;
	}
	public String getExten0() {
		return exten0;
	}
	public String getExten1() {
		return exten1;
	}
	public String getExten2() {
		return exten2;
	}
	public String getExten3() {
		return exten3;
	}
	public String getExten4() {
		return exten4;
	}
	public String getFolderName() {
		return folderName;
	}
	public long getFolderid() {
		return folderid;
	}
	public int getFolderint1() {
		return folderint1;
	}
	public int getFolderint2() {
		return folderint2;
	}
	public long getFolderlong1() {
		return folderlong1;
	}
	public long getFolderlong2() {
		return folderlong2;
	}
	public String getFoldertext1() {
		return foldertext1;
	}
	public String getFoldertext2() {
		return foldertext2;
	}
	
	
   
	public int getFoldertimetag() {
		return foldertimetag;
	}
	public int getFoldertype() {
		return foldertype;
	}
	public int getFolderupdate() {
		return folderupdate;
	}
	public int getIsshow() {
		return isshow;
	}
	public long getPosition() {
		return position;
	}
	public long getUni() {
		return uni;
	}
	public int getUserint1() {
		return userint1;
	}
	public void setAddfolderflag(String addfolderflag) {
		this.addfolderflag = addfolderflag;
	}
	public void setAddsonflag(String addsonflag) {
		this.addsonflag = addsonflag;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCrtv(long crtv) {
		this.crtv = crtv;
	}
	public void setExten0(String exten0) {
		this.exten0 = exten0;
	}
	public void setExten1(String exten1) {
		this.exten1 = exten1;
	}
	public void setExten2(String exten2) {
		this.exten2 = exten2;
	}
	public void setExten3(String exten3) {
		this.exten3 = exten3;
	}
	public void setExten4(String exten4) {
		this.exten4 = exten4;
	}
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	public void setFolderid(long folderid) {
		this.folderid = folderid;
	}
	public void setFolderint1(int folderint1) {
		this.folderint1 = folderint1;
	}
	public void setFolderint2(int folderint2) {
		this.folderint2 = folderint2;
	}
	public void setFolderlong1(long folderlong1) {
		this.folderlong1 = folderlong1;
	}
	public void setFolderlong2(long folderlong2) {
		this.folderlong2 = folderlong2;
	}
	public void setFoldertext1(String foldertext1) {
		this.foldertext1 = foldertext1;
	}
	public void setFoldertext2(String foldertext2) {
		this.foldertext2 = foldertext2;
	}
	public void setFoldertimetag(int foldertimetag) {
		this.foldertimetag = foldertimetag;
	}
	public void setFoldertype(int foldertype) {
		this.foldertype = foldertype;
	}
	public void setFolderupdate(int folderupdate) {
		this.folderupdate = folderupdate;
	}
	public void setIsshow(int isshow) {
		this.isshow = isshow;
	}
	public void setPosition(long position) {
		this.position = position;
	}
	public void setUni(long uni) {
		this.uni = uni;
	}
	public void setUserint1(int userint1) {
		this.userint1 = userint1;
	}
	  
	   
	   
}
