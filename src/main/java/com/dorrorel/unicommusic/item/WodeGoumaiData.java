/*
 * Plain data holder for a purchase-list reply: a result string and a list of Goumai entries, each
 * tagged album or song. It exposes getters only, with no setters or checks.
 */
package com.dorrorel.unicommusic.item;

import java.util.ArrayList;

/**
 * Purchases list answer, read by Gson.
 */
public class WodeGoumaiData {
	private String result;
	/**
	 * Stays null when the reply has no data array, because nothing here initialises it.
	 */
	private ArrayList<Goumai> data;

	public String getResult() {
		return result;
	}

	public ArrayList<Goumai> getData() {
		return data;
	}

	public static class Goumai {
		// "album" or "song"
		private String tag;
		/**
		 * The names keep their underscores because Gson, by default, matches JSON keys to field
		 * names exactly.
		 */
		private String album_name;
		private String song_name;
		private String icon_url;
		private String s_album_id;

		public String getTag() {
			return tag;
		}

		public String getAlbum_name() {
			return album_name;
		}

		public String getSong_name() {
			return song_name;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public String getS_album_id() {
			return s_album_id;
		}
	}
}
