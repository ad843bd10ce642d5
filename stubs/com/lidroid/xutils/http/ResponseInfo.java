// Stand-in for xUtils 2's ResponseInfo: carries the result of a request (the body text, or the downloaded File).
package com.lidroid.xutils.http;

/**
 * xUtils 2's ResponseInfo also exposes statusCode, reasonPhrase and headers; this stub holds only
 * result.
 */
public final class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
