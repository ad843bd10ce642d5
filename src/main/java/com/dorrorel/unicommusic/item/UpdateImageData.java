/*
 * Gson model with only a nested Data. Having no result field, it drops any result code in the
 * JSON, and startdate and enddate stay strings exactly as sent.
 */
package com.dorrorel.unicommusic.item;

/**
 * Start image update answer (ac 30005), read by Gson.
 */
public class UpdateImageData {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String versioncode;
		private String startdate;
		private String enddate;
		private String url;

		public String getVersioncode() {
			return versioncode;
		}

		public String getStartdate() {
			return startdate;
		}

		public String getEnddate() {
			return enddate;
		}

		public String getUrl() {
			return url;
		}
	}
}
