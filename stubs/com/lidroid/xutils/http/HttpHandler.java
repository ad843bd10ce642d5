// Stand-in for xUtils 2's HttpHandler: the handle of a running request; cancel() stops its callbacks.
package com.lidroid.xutils.http;

import java.net.HttpURLConnection;

public class HttpHandler<T> {

	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;

	/** After this, no onSuccess/onFailure is delivered; the connection is closed. Returns true. */
	public boolean cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			try {
				conn.disconnect();
			} catch (Exception e) {
			}
		}
		return true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Used by the HttpUtils stand-in to record the connection that cancel() closes. */
	public void setConnection(HttpURLConnection connection) {
		this.connection = connection;
		if (cancelled) {
			connection.disconnect();
		}
	}
}
