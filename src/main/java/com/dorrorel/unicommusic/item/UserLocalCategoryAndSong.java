/*
 * Links a category number to a song id string and carries an id of its own. equals and hashCode
 * use only categoryId and song_id, so two links to the same pair compare equal whatever their id;
 * changing either field after the object is put in a hash set or map changes its hash.
 */
package com.dorrorel.unicommusic.item;

public class UserLocalCategoryAndSong {
	private int id;
	private int categoryId;
	private String song_id;
	public UserLocalCategoryAndSong() {
	}
	public UserLocalCategoryAndSong(int categoryId,String song_id) {
		this.categoryId=categoryId;
		this.song_id=song_id;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		UserLocalCategoryAndSong other = (UserLocalCategoryAndSong) o;
		if (this.categoryId != other.categoryId)
			return false;
		else {
			// A null song_id equals only another null song_id, matching hashCode, which hashes
			// null as 0.
			if (this.song_id == null) {
				if (other.song_id != null)
					return false;
			} else if (!this.song_id.equals(other.song_id))
				return false;

		}

		return true;
	}
	
	@Override
	public int hashCode() {
        final int prime = 31;
		int result=1;
		result=prime*result+categoryId;
		// For example, categoryId 2 with a null song_id gives 31 * (31 * 1 + 2) + 0 = 1023.
		result=prime*result+(song_id==null?0:song_id.hashCode());
		return result;
		
	}
	
	
	public int getCategoryId() {
		return categoryId;
	}

	public int getId() {
		return id;
	}

	public String getSong_id() {
		return song_id;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSong_id(String song_id) {
		this.song_id = song_id;
	}

}
