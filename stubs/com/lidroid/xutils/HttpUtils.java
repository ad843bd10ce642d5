// Stand-in for xUtils 2's HttpUtils: real requests over HttpURLConnection on a background thread,
// callbacks on the main thread. send: onStart (at once when called on the main thread), then
// onSuccess (2xx, result = body as UTF-8 text) or onFailure (I/O error or other status).
// download: GET into a file; a failed download leaves no file. No cache is kept.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	public static final HttpCache sHttpCache = new HttpCache();

	private static final int TIMEOUT_MS = 15000;

	public HttpUtils() {
	}

	/** Kept for the callers; nothing is cached, so every request goes to the server. */
	public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
		return this;
	}

	public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<T> callBack) {
		final HttpHandler<T> handler = new HttpHandler<T>();
		final Handler main = new Handler(Looper.getMainLooper());
		start(main, callBack);
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					byte[] body = params == null ? new byte[0] : params.toBody();
					String target = url;
					if (method == HttpRequest.HttpMethod.GET && params != null && body.length > 0
							&& params.getContentType().startsWith("application/x-www-form-urlencoded")) {
						target = url + (url.indexOf('?') >= 0 ? "&" : "?") + params.toQueryString();
					}
					conn = open(target, handler);
					if (method == HttpRequest.HttpMethod.POST) {
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", params == null
								? "application/x-www-form-urlencoded; charset=UTF-8" : params.getContentType());
						conn.setFixedLengthStreamingMode(body.length);
						OutputStream out = conn.getOutputStream();
						out.write(body);
						out.close();
					}
					int code = conn.getResponseCode();
					if (code >= HttpURLConnection.HTTP_OK && code < HttpURLConnection.HTTP_MULT_CHOICE) {
						@SuppressWarnings("unchecked")
						T result = (T) new String(readAll(conn.getInputStream()), "UTF-8");
						deliverSuccess(main, handler, callBack, result);
					} else {
						// xUtils 2 passes onFailure the status reason phrase. This stub passes the
						// response's error body when it is not empty, and the reason phrase
						// otherwise.
						String msg = conn.getResponseMessage();
						InputStream err = conn.getErrorStream();
						if (err != null) {
							String text = new String(readAll(err), "UTF-8");
							if (text.length() > 0) {
								msg = text;
							}
						}
						deliverFailure(main, handler, callBack,
								new HttpException("HTTP " + code + " " + conn.getResponseMessage()), msg);
					}
				} catch (IOException e) {
					deliverFailure(main, handler, callBack, new HttpException(e.getMessage(), e),
							String.valueOf(e.getMessage()));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}, "HttpUtils-send").start();
		return handler;
	}

	public HttpHandler<File> download(final String url, final String target,
			final RequestCallBack<File> callBack) {
		final HttpHandler<File> handler = new HttpHandler<File>();
		final Handler main = new Handler(Looper.getMainLooper());
		start(main, callBack);
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				final File file = new File(target);
				try {
					conn = open(url, handler);
					int code = conn.getResponseCode();
					if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
						file.delete();
						deliverFailure(main, handler, callBack,
								new HttpException("HTTP " + code + " " + conn.getResponseMessage()),
								conn.getResponseMessage());
						return;
					}
					final long total = conn.getContentLength();
					final long current;
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						current = in.transferTo(out);
					}
					main.post(new Runnable() {
						public void run() {
							if (!handler.isCancelled()) {
								callBack.onLoading(total < 0 ? current : total, current, false);
							}
						}
					});
					deliverSuccess(main, handler, callBack, file);
				} catch (IOException e) {
					file.delete();
					deliverFailure(main, handler, callBack, new HttpException(e.getMessage(), e),
							String.valueOf(e.getMessage()));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}, "HttpUtils-download").start();
		return handler;
	}

	private static HttpURLConnection open(String url, HttpHandler<?> handler) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		conn.setUseCaches(false);
		handler.setConnection(conn);
		return conn;
	}

	private static void start(Handler main, final RequestCallBack<?> callBack) {
		// xUtils 2 delivers onStart later, from its worker through the main thread's queue. In
		// this stub, on the main thread, onStart runs before send() or download() returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callBack.onStart();
		} else {
			main.post(new Runnable() {
				public void run() {
					callBack.onStart();
				}
			});
		}
	}

	private static <T> void deliverSuccess(Handler main, final HttpHandler<T> handler,
			final RequestCallBack<T> callBack, final T result) {
		main.post(new Runnable() {
			public void run() {
				if (handler.isCancelled()) {
					callBack.onCancelled();
				} else {
					callBack.onSuccess(new ResponseInfo<T>(result));
				}
			}
		});
	}

	private static void deliverFailure(Handler main, final HttpHandler<?> handler,
			final RequestCallBack<?> callBack, final HttpException error, final String msg) {
		main.post(new Runnable() {
			public void run() {
				if (handler.isCancelled()) {
					callBack.onCancelled();
				} else {
					callBack.onFailure(error, msg);
				}
			}
		});
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}
}
