// Stand-in for xUtils 2's RequestParams: the body of a POST. Text params keep their insertion order
// (duplicates kept) in a live list; file params are kept apart and turn the body into multipart/form-data.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private final List<Object[]> fileParams = new ArrayList<Object[]>(); // {name, File, mimeType}
	private final String boundary = "----xutils-stub-" + Long.toHexString(System.nanoTime());

	public RequestParams() {
	}

	/** A null value is sent as the text "null" (the text the caller's signature hashed). */
	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, File file, String mimeType) {
		fileParams.add(new Object[] { name, file, mimeType });
	}

	/** The live list of text params (file params are not in it). */
	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	/** Used by the HttpUtils stand-in: the Content-Type of the body. */
	public String getContentType() {
		if (fileParams.isEmpty()) {
			return "application/x-www-form-urlencoded; charset=UTF-8";
		}
		return "multipart/form-data; boundary=" + boundary;
	}

	/** Used by the HttpUtils stand-in: the text params as name=value&... (UTF-8 form encoding). */
	public String toQueryString() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair p : bodyParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
		}
		return sb.toString();
	}

	/** Used by the HttpUtils stand-in: the whole request body. */
	public byte[] toBody() throws IOException {
		if (fileParams.isEmpty()) {
			return toQueryString().getBytes("UTF-8");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (NameValuePair p : bodyParams) {
			write(out, "--" + boundary + "\r\n");
			write(out, "Content-Disposition: form-data; name=\"" + p.getName() + "\"\r\n");
			write(out, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
			write(out, String.valueOf(p.getValue()));
			write(out, "\r\n");
		}
		for (Object[] f : fileParams) {
			File file = (File) f[1];
			String mime = f[2] == null ? "application/octet-stream" : (String) f[2];
			write(out, "--" + boundary + "\r\n");
			write(out, "Content-Disposition: form-data; name=\"" + f[0] + "\"; filename=\"" + file.getName() + "\"\r\n");
			write(out, "Content-Type: " + mime + "\r\n\r\n");
			// Each file is read whole into memory here, whereas xUtils 2's multipart body streams
			// a file while the request is written.
			out.write(java.nio.file.Files.readAllBytes(file.toPath()));
			write(out, "\r\n");
		}
		write(out, "--" + boundary + "--\r\n");
		return out.toByteArray();
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}
}
