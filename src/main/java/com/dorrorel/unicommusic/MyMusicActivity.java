/*
 * Shows the user's home screen: menu items, a greeting built from the stored user number, and a
 * round avatar. onCreate and onResume both read the user number and avatar URL from prefs and
 * redraw them, so a login saved by another screen shows up on return. onActivityResult updates
 * both from a login result directly. All eight menu items share one click listener, and the menu
 * key toggles a bottom popup that is built on first use.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.view.BottomPopupWindow;
import com.dorrorel.unicommusic.view.ConfirmDialog;
import com.dorrorel.unicommusic.view.myHomeViewItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MyMusicActivity extends AlmasActivity {

	/**
	 * Empty means not logged in; every place that reads it uses the same null-or-blank test.
	 */
	String userNumber = "";

	AlmasTextView nameView;
	RelativeLayout accountLayout;
	private ImageView avatarView;

	/**
	 * Shows the login/register dialog only when no user number is set; otherwise it does nothing.
	 */
	static void promptLogin(MyMusicActivity activity) {
		if (activity.userNumber == null || activity.userNumber.trim().length() <= 0) {
			ConfirmDialog dialog = new ConfirmDialog(activity, 2, new MyMusicLoginListener(activity));
			dialog.setTitleText("تىزىملىتىپ كىرىش");
			dialog.setMessageText("سىز تېخى تىزىملاتمىغان بولسىڭىز ،يانفون نومۇرىڭىز بىلەن تىزىملىتىڭ.ئەگەر تىزىملىتىپ بولغان بولسىڭىز ،بىۋاستە كىرىڭ!");
			dialog.setConfirmText("كىرىش");
			dialog.setCancelText("تىزىملىتىش");
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}

	/**
	 * Sends the app-wide exit action as a broadcast, and any failure to send is ignored.
	 */
	protected void sendExitBroadcast() {
		if (this != null) {
			try {
				Intent intent = new Intent("com.dorrorel.unicommusic.exit");
				sendBroadcast(intent);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shared by all eight menu items set up in onCreate.
	 */
	MyMusicMenuClickListener clickListener = new MyMusicMenuClickListener(this);
	private String avatarUrl;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 2001 returns the login. The name and the avatar each update only when their extra
		// is present, and the avatar URL must also be longer than five characters. onResume runs
		// after this and redraws both from prefs.
		if (requestCode == 2001 && data != null) {
			String username = data.getStringExtra("userNumber");
			String avatar=data.getStringExtra("userheadimg");
			if (username != null) {
				userNumber = username;
				nameView.setText(userNumber + "  ياخشىمۇسىز...");
			}
			if(avatar!=null&&avatar.length()>5)
			{
				avatarUrl = avatar;
				imageLoader.displayImage(avatarUrl, avatarView, displayOptions);
			}
			System.out.println("avatar"+avatar);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		myHomeViewItem historyItem = (myHomeViewItem) findViewById(R.id.item_localmusic);
		myHomeViewItem localSearchItem = (myHomeViewItem) findViewById(R.id.item_bendisousuo);
		myHomeViewItem purchasesItem = (myHomeViewItem) findViewById(R.id.item_goumai);
		myHomeViewItem savedItem = (myHomeViewItem) findViewById(R.id.item_shoucangjia);
		myHomeViewItem settingsItem = (myHomeViewItem) findViewById(R.id.item_xitongshezhi);
		myHomeViewItem profileItem = (myHomeViewItem) findViewById(R.id.item_zhanghu);
		myHomeViewItem messagesItem = (myHomeViewItem) findViewById(R.id.item_xinxi);
		myHomeViewItem playlistsItem = (myHomeViewItem) findViewById(R.id.item_gedan);
		avatarView=(ImageView)findViewById(R.id.icon);
		imageLoader = ImageLoader.getInstance();
		// A very large corner radius makes the rounded displayer draw the avatar as a circle.
		displayOptions = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(9999))
				.build();


		historyItem.setTitle("كۆرگەنلىرىم");
		historyItem.setIconResource(R.drawable.selector_my_recent);
		historyItem.setOnClickListener(clickListener);

		playlistsItem.setTitle("ناخشا تىزىملىكى");
		playlistsItem.setIconResource(R.drawable.selector_my_recent);
		playlistsItem.setOnClickListener(clickListener);

		messagesItem.setTitle("سىستېما ئۇچۇرى");
		messagesItem.setIconResource(R.drawable.selector_about);
		messagesItem.setOnClickListener(clickListener);

		// No icon is set for this item, unlike the others.
		localSearchItem.setTitle("كارتىدىن ئىزدەش");
		localSearchItem.setOnClickListener(clickListener);

		purchasesItem.setTitle("سېتۋالغان ناخشام");
		purchasesItem.setIconResource(R.drawable.selector_sync);
		purchasesItem.setOnClickListener(clickListener);

		savedItem.setTitle("ساقلانمام ");
		savedItem.setIconResource(R.drawable.selector_post);
		savedItem.setOnClickListener(clickListener);

		settingsItem.setTitle("تەڭشەك");
		settingsItem.setIconResource(R.drawable.selector_search);
		settingsItem.setOnClickListener(clickListener);

		profileItem.setTitle("ماتىريالىم");
		profileItem.setIconResource(R.drawable.selector_space);
		profileItem.setOnClickListener(clickListener);
		nameView=(AlmasTextView)findViewById(R.id.tv_userName);
		PrefsHelper prefs=new PrefsHelper(this);
		userNumber=prefs.readString("userisdn", "");
		avatarUrl=prefs.readString("userheadimg", "");
		// A null or blank number shows the not-logged-in text instead of the greeting.
		if(userNumber!=null&&userNumber.trim().length()>0)
		{
			nameView.setText(userNumber+"  ياخشىمۇسىز...");
		}
		else
		{
			nameView.setText("سىز تېخى تىزىملىتىپ كىرمەپسىز؟");
		}
		// Without a stored URL it falls back to the bundled icon.
		if(avatarUrl!=null&&avatarUrl.trim().length()>0)
		{
			imageLoader.displayImage(avatarUrl, avatarView, displayOptions);
		}
		else
		{
			avatarView.setImageResource(R.drawable.icon);
		}
		accountLayout=(RelativeLayout)findViewById(R.id.account_layout);
		accountLayout.setOnClickListener(new MyMusicProfileClickListener(this));
	}

	private BottomPopupWindow menuDialog;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the popup, building it on the first press, and returns true to
		// consume the key; all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (menuDialog == null) {
				menuDialog = new BottomPopupWindow(this,
						new MyMusicExitListener(this));
			}

			if (menuDialog.isShowing()) {
				menuDialog.dismiss();
			} else {
				menuDialog.showAtBottom();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Rereads prefs on every resume, so a login or logout saved by another screen is shown
		// here; this also overwrites anything onActivityResult set just before.
		PrefsHelper prefs=new PrefsHelper(this);
		userNumber=prefs.readString("userisdn", "");
		avatarUrl=prefs.readString("userheadimg", "");
		if(userNumber!=null&&userNumber.trim().length()>0)
		{
			nameView.setText(userNumber+"  ياخشىمۇسىز...");
		}
		else
		{
			nameView.setText("سىز تېخى تىزىملىتىپ كىرمەپسىز؟");
		}
		if(avatarUrl!=null&&avatarUrl.trim().length()>0)
		{
			imageLoader.displayImage(avatarUrl, avatarView, displayOptions);
		}
		else
		{
			avatarView.setImageResource(R.drawable.icon);
		}
		System.out.println("userheadimg"+avatarUrl);
	}
}
