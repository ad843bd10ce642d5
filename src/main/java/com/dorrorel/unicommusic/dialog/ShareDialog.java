/*
 * Lets the user share either the app or a song to a Wechat friend or to Wechat Moments through
 * ShareSDK, or send a fixed text through the system share chooser. The constructor used fixes the
 * mode: without a song the dialog is in mode 1, with a song it is in mode 2. Each constructor then
 * calls initView, which starts the SDK, inflates the layout and routes the cancel button and the
 * three share targets to onClick. onClick looks at the mode and the song's price data to choose
 * between a music share (shareSong) and a webpage share (shareApp), then closes the dialog.
 */
package com.dorrorel.unicommusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Song;

public final class ShareDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Stays null when the one-argument constructor is used; shareApp tests it to choose between
	 * the song's fields and the default title, text, link and icon.
	 */
	private Song song;
	Context context;
	String emptyText = "";

	/**
	 * Used as the webpage share's title and text only when no song is attached.
	 */
	String defaultTitle = "nahxa";
	String defaultText = "ئەڭ يىڭى ناخشىلار ھوزۇرىڭىزدا ..";
	String appUrl = "http://app.example";
	String extraText = "";

	public ShareDialog(Context context) {
		super(context);
		// FEATURE_NO_TITLE must be requested before setContentView, which initView calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		mode = 1;

		initView();

	}

	public ShareDialog(Context context, Song song) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;

		// Field initializers, including the later mode = 1, run before this constructor body, so
		// this assignment of 2 is the value that stays.
		mode = 2;
		this.song = song;
		initView();
	}

	/**
	 * ShareSDK.initSDK runs here so that the getPlatform calls in the share methods find an
	 * initialised SDK. Any exception stops the remaining listeners from being set; it is printed,
	 * not rethrown, and the dialog still shows.
	 */
	private void initView() {
		try {
			ShareSDK.initSDK(context);
			setContentView(R.layout.share_dialog);

			ImageButton cancel = (ImageButton) findViewById(R.id.cancel);
			cancel.setOnClickListener(this);
			RelativeLayout friendsButton = (RelativeLayout) findViewById(R.id.share_wechat_friends);
			friendsButton.setOnClickListener(this);
			RelativeLayout momentsButton = (RelativeLayout) findViewById(R.id.share_wechat_moments);
			momentsButton.setOnClickListener(this);

			RelativeLayout otherButton = (RelativeLayout) findViewById(R.id.share_Else);
			otherButton.setOnClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 1: share the app, 2: share a song
	int mode = 1;

	/**
	 * Builds a SHARE_MUSIC request from the song: name as title, singer as text, the share URL as
	 * the page link, the song URL as the audio link and the icon URL as the image. Needs a
	 * non-null song; onClick calls it only in mode 2.
	 */
	private void shareSong(boolean isCircle) {

		if (!isCircle) {
			Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.title = song.getSong_name();
			sp.text = song.getSinger();
			sp.shareType = Platform.SHARE_MUSIC;
			sp.url = song.getShareurl();
			sp.musicUrl = song.getUrl();
			sp.setImageUrl(song.getIcon_url());
			wechat.share(sp);
		} else {

			Platform wechatmoments = ShareSDK.getPlatform(context,
					WechatMoments.NAME);
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.title = song.getSong_name();
			sp.text = song.getSinger();
			sp.shareType = Platform.SHARE_MUSIC;
			sp.url = song.getShareurl();
			sp.musicUrl = song.getUrl();
			sp.setImageUrl(song.getIcon_url());
			wechatmoments.share(sp);

		}

	}

	/**
	 * Sends a SHARE_WEBPAGE request. With a song it takes the song's link, icon URL, name and
	 * singer. Without one it uses the default title and text, a fixed link, and the about_icon
	 * drawable decoded to a Bitmap and passed as imageData instead of an image URL.
	 */
	private void shareApp(boolean isCircle) {

		if (!isCircle) {
			Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
			Wechat.ShareParams sp = new Wechat.ShareParams();

			sp.shareType = Platform.SHARE_WEBPAGE;

			if (song != null) {
				sp.url = song.getShareurl();
				sp.setImageUrl(song.getIcon_url());
				sp.title = song.getSong_name();
				sp.text = song.getSinger();
			} else {
				sp.title = defaultTitle;
				sp.text = defaultText;
				sp.url = "http://share.example/?laizi=fromNahxa";
				Bitmap bmp = BitmapFactory.decodeResource(context
						.getResources(), R.drawable.about_icon);
				sp.imageData = bmp;
			}
			wechat.share(sp);
		} else {

			Platform wechatmoments = ShareSDK.getPlatform(context,
					WechatMoments.NAME);
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.shareType = Platform.SHARE_WEBPAGE;
			if (song != null) {
				sp.url = song.getShareurl();
				sp.setImageUrl(song.getIcon_url());
				sp.title = song.getSong_name();
				sp.text = song.getSinger();
			} else {
				sp.title = defaultTitle;
				sp.text = defaultText;
				sp.url = "http://share.example/?laizi=fromNahxa";
				Bitmap bmp = BitmapFactory.decodeResource(context
						.getResources(), R.drawable.about_icon);
				sp.imageData = bmp;
			}
			wechatmoments.share(sp);

		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.share_wechat_friends:
			// A local song, one without price data (read back from the DB) or one whose price is
			// anything but the string "0", falls back to a webpage share. Only a free online song
			// goes out as music.
			if (mode == 2) {
				if (song.isLocal()) {
					shareApp(false);
				} else if (song.getBilldata() != null && "0".equals(song.getBilldata().getPrice())) {
					shareSong(false);
				} else {
					shareApp(false);
				}
			} else if (mode == 1) {
				shareApp(false);
			}

			// The dialog closes after the share call, whichever branch ran.
			dismiss();
			break;
		case R.id.share_wechat_moments:
			System.out.println("----TYPE_MUSIC--");
			// Makes the same choice as the friends branch, but passes true so the share goes to
			// WechatMoments.
			if (mode == 2) {
				if (song.isLocal()) {
					shareApp(true);
				} else if (song.getBilldata() != null && "0".equals(song.getBilldata().getPrice())) {
					shareSong(true);
				} else {
					shareApp(true);
				}
			} else if (mode == 1) {
				shareApp(true);
			}
			dismiss();

			break;
		case R.id.share_Else:
			// Does not depend on the mode or the song: a fixed subject and text go out as
			// text/plain through a chooser titled by the same fixed string.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "nahxa");
			intent.putExtra(Intent.EXTRA_TEXT,
					"yigi nahxilar hozorigizda http://app.example");
			context.startActivity(Intent.createChooser(
					intent, "nahxa"));
			
			dismiss();
			break;

		default:
			break;
		}

	}
}
