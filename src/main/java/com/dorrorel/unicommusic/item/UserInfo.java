/*
 * Gson model for the profile reply: a result code plus one User. User is Serializable, which lets
 * it travel in an Intent extra or Bundle. Its name, gander, birthday and city have setters so
 * edits can be made on the object, while user_isdn and avatar can only be read.
 */
package com.dorrorel.unicommusic.item;

import java.io.Serializable;

/**
 * User profile answer, read by Gson.
 */
public class UserInfo {
	private String result;
	private User data;

	public String getResult() {
		return result;
	}

	public User getData() {
		return data;
	}

	public static class User implements Serializable {
		/**
		 * Changing this value makes Users serialized under the old value fail to deserialize.
		 */
		private static final long serialVersionUID = 1L;
		private String user_isdn;
		private String name;
		// "1" or "2"
		private String gander;
		// seconds since the epoch
		private String birthday;
		private String city;
		private String avatar;

		public String getUser_isdn() {
			return user_isdn;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getGander() {
			return gander;
		}

		public void setGander(String gander) {
			this.gander = gander;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getAvatar() {
			return avatar;
		}
	}
}
