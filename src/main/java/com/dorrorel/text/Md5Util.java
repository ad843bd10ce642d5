/*
 * Hashes a string's bytes with MD5 and returns 32 lowercase hex characters; if hashing throws, the
 * input comes back unchanged.
 */
package com.dorrorel.text;

import java.security.MessageDigest;

public final class Md5Util {
	public static final String md5(String str) {
		String result = str;
		try {
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			// getBytes uses the platform default charset; null input throws here and is caught, so
			// null is returned.
			digest.update(str.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF maps a negative byte into 0–255 and the padding keeps two
				// digits, e.g. byte -16 gives "f0" and byte 10 gives "0a".
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			result = hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
