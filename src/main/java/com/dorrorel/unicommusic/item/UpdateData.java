/*
 * Gson model with a result code and one nested Data. Its versioncode, des and url are all kept as
 * strings, so comparing versioncode numerically needs parsing by the reader.
 */
package com.dorrorel.unicommusic.item;

/**
 * App update answer (ac 30001), read by Gson.
 */
public class UpdateData {
	private String result;
	private Data data;

	public String getResult() {
		return result;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private String versioncode;
		private String des;
		private String url;

		public String getVersioncode() {
			return versioncode;
		}

		public String getDes() {
			return des;
		}

		public String getUrl() {
			return url;
		}
	}
}
