/*
 * Mutable holder for one user's profile and account values: level progress, VIP markers, song and
 * folder limits, nickname, avatar paths, prompt texts and links, plus spare extension slots. It
 * carries no logic: each private field has one plain getter and one plain setter, nothing is
 * validated or derived, and no order of calls is required. A field that was never set reads as its
 * Java default, so 0, 0.0f or null.
 */
package com.dorrorel.unicommusic.item;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field at its
 * default and is filled through the setters; it defines no equals or hashCode, so two instances
 * holding equal values still compare unequal.
 */
public class UserInfo_table {
	  // UserInfo
		private float upgradePercent; //升级百分比
		private int nextLevel; //下一个可升级等级
		private int curLevel; //当前等级
		private int payWay; // 开通方式
		private int upgradeDays; //升级计算天数
		private int  btnFlag;  // 界面提示信息按钮
		/**
		 * Limits kept as plain ints; nothing here checks them against any song or folder count,
		 * and an unset limit reads as 0.
		 */
		private int maxSongs;
		private int maxFolders;
		private String nickName;
		/**
		 * Kept as a long, unlike the int fields around it; the class never interprets it.
		 */
		private long uni;
		private String btnMsg;
		private int vendor;
		/**
		 * The VIP markers are ints, not booleans, and the setters accept any value, so callers
		 * decide which numbers mean what.
		 */
		private int isVip;
		private int yearVip;
		private String icon;
		
		private int hqExperience;
		/**
		 * The exten_ fields are spare slots of three types with no meaning assigned in this class;
		 * they are only stored and returned.
		 */
		private long exten_long1;
		private long exten_long2;
		
		private int exten_int1;
		private int exten_int2;
		private int exten_int3;
		private String exten_text1;
		private String exten_text2;
		private String exten_text3;
		/**
		 * Kept as raw text that this class never parses, so its format is whatever the caller
		 * stored.
		 */
		private String expierDate;
		private String facePath;
		private String songLimitMsg;
		private String payWayDetail;
		private String songLimitUrl;
		private String btnUrl;

		public int getBtnFlag() {
			return btnFlag;
		}
		/**
		 * String getters hand back the stored reference, which is null until the matching setter
		 * has run.
		 */
		public String getBtnMsg() {
			return btnMsg;
		}
		public String getBtnUrl() {
			return btnUrl;
		}
		public int getCurLevel() {
			return curLevel;
		}
		public String getExpierDate() {
			return expierDate;
		}
		
		public int getExten_int1() {
			return exten_int1;
		}
		public int getExten_int2() {
			return exten_int2;
		}
		public int getExten_int3() {
			return exten_int3;
		}
		public long getExten_long1() {
			return exten_long1;
		}
		public long getExten_long2() {
			return exten_long2;
		}
		public String getExten_text1() {
			return exten_text1;
		}
		public String getExten_text2() {
			return exten_text2;
		}
		public String getExten_text3() {
			return exten_text3;
		}
		public String getFacePath() {
			return facePath;
		}
		public int getHqExperience() {
			return hqExperience;
		}
		public String getIcon() {
			return icon;
		}
		public int getIsVip() {
			return isVip;
		}
		public int getMaxFolders() {
			return maxFolders;
		}
		public int getMaxSongs() {
			return maxSongs;
		}
		public int getNextLevel() {
			return nextLevel;
		}
		public String getNickName() {
			return nickName;
		}
		public int getPayWay() {
			return payWay;
		}
		public String getPayWayDetail() {
			return payWayDetail;
		}
		public String getSongLimitMsg() {
			return songLimitMsg;
		}
		public String getSongLimitUrl() {
			return songLimitUrl;
		}
		public long getUni() {
			return uni;
		}
		public int getUpgradeDays() {
			return upgradeDays;
		}
		public float getUpgradePercent() {
			return upgradePercent;
		}
		public int getVendor() {
			return vendor;
		}
		public int getYearVip() {
			return yearVip;
		}
		public void setBtnFlag(int btnFlag) {
			this.btnFlag = btnFlag;
		}
		
		public void setBtnMsg(String btnMsg) {
			this.btnMsg = btnMsg;
		}
		public void setBtnUrl(String btnUrl) {
			this.btnUrl = btnUrl;
		}
		public void setCurLevel(int curLevel) {
			this.curLevel = curLevel;
		}
		public void setExpierDate(String expierDate) {
			this.expierDate = expierDate;
		}
		
		public void setExten_int1(int exten_int1) {
			this.exten_int1 = exten_int1;
		}
		public void setExten_int2(int exten_int2) {
			this.exten_int2 = exten_int2;
		}
		public void setExten_int3(int exten_int3) {
			this.exten_int3 = exten_int3;
		}
		public void setExten_long1(long exten_long1) {
			this.exten_long1 = exten_long1;
		}
		public void setExten_long2(long exten_long2) {
			this.exten_long2 = exten_long2;
		}
		public void setExten_text1(String exten_text1) {
			this.exten_text1 = exten_text1;
		}
		public void setExten_text2(String exten_text2) {
			this.exten_text2 = exten_text2;
		}
		public void setExten_text3(String exten_text3) {
			this.exten_text3 = exten_text3;
		}
		public void setFacePath(String facePath) {
			this.facePath = facePath;
		}
		public void setHqExperience(int hqExperience) {
			this.hqExperience = hqExperience;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public void setIsVip(int isVip) {
			this.isVip = isVip;
		}
		public void setMaxFolders(int maxFolders) {
			this.maxFolders = maxFolders;
		}
		public void setMaxSongs(int maxSongs) {
			this.maxSongs = maxSongs;
		}
		public void setNextLevel(int nextLevel) {
			this.nextLevel = nextLevel;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public void setPayWay(int payWay) {
			this.payWay = payWay;
		}
		public void setPayWayDetail(String payWayDetail) {
			this.payWayDetail = payWayDetail;
		}
		public void setSongLimitMsg(String songLimitMsg) {
			this.songLimitMsg = songLimitMsg;
		}
		public void setSongLimitUrl(String songLimitUrl) {
			this.songLimitUrl = songLimitUrl;
		}
		public void setUni(long uni) {
			this.uni = uni;
		}
		public void setUpgradeDays(int upgradeDays) {
			this.upgradeDays = upgradeDays;
		}
		/**
		 * Stores the float unchanged with no clamping, so values below 0, above any maximum, or
		 * NaN pass through as given.
		 */
		public void setUpgradePercent(float upgradePercent) {
			this.upgradePercent = upgradePercent;
		}
		public void setVendor(int vendor) {
			this.vendor = vendor;
		}
		public void setYearVip(int yearVip) {
			this.yearVip = yearVip;
		}

}
