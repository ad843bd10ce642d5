// Stand-in for ShareSDK's Platform. share() sends nothing: it records the share, readable by tests as
// Platform.lastSharePlatform (the platform NAME) and Platform.lastShareParams.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class Platform {

	public static final int SHARE_WEBPAGE = 4;
	public static final int SHARE_MUSIC = 5;

	/** The name of the platform of the last share() call, or null. */
	public static volatile String lastSharePlatform;
	/** The params of the last share() call, or null. */
	public static volatile ShareParams lastShareParams;

	private final String name;

	protected Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void share(ShareParams params) {
		// Each call overwrites both static fields, so only the latest share from any Platform
		// instance is kept. ShareSDK's own Platform instead hands the share to the platform's app
		// or service and reports the outcome to its action listener.
		lastSharePlatform = name;
		lastShareParams = params;
	}

	public static class ShareParams {
		public String title;
		public String text;
		public String url;
		public String musicUrl;
		public int shareType;
		public Bitmap imageData;
		private String imageUrl;

		public ShareParams() {
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
