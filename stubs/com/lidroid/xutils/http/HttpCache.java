// Stand-in for xUtils 2's HttpCache. The HttpUtils stand-in keeps no cache, so clear() has nothing to drop.
package com.lidroid.xutils.http;

public class HttpCache {

	public void clear() {
	}
}
