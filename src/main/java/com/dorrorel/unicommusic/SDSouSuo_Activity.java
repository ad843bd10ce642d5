package com.dorrorel.unicommusic;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.adapter.CategorySongAdapter;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.ConfirmDialog;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

/**
 * Lists songs found on local storage. A scan is started from a dialog, and its result arrives as a
 * broadcast.
 */
public class SDSouSuo_Activity extends AlmasActivity {

	SDSouSuo_Activity$MusicChangeReceiver musicReceiver = new SDSouSuo_Activity$MusicChangeReceiver(this);

	protected ArrayList<Song> songs;

	ListView listView;
	ViewStub emptyStub;
	CategorySongAdapter adapter;

	Button firstButton, secondButton;
	ConfirmDialog dialog;

	private View.OnClickListener backClickListener = new ch(this);
	private View.OnClickListener imageClickListener = new ci(this);
	private AdapterView.OnItemClickListener itemClickListener = new cj(this);

	View.OnClickListener buttonClickListener = new ck(this);
	
	DbUtils dbUtils;

	/**
	 * The dialog is kept on the activity so the receiver can dismiss it when the scan result
	 * arrives.
	 */
	static void showScanDialog(SDSouSuo_Activity activity) {
		Log.d("Music", "被点击了---------");
		activity.dialog = new ConfirmDialog(activity, 4, new SDSouSuoDialogListener(activity));
		activity.dialog.setButtonText("بىكار قىلىش");
		activity.dialog.setupViews();
		activity.dialog.show();
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.categorysong_activity);
		// Created from the application instance rather than the activity.
		dbUtils=DbUtils.create(UnicomeApplication.getInstance());
		
		findViewById(R.id.uyghur_view).setVisibility(View.GONE);
		findViewById(R.id.back_view).setOnClickListener(backClickListener);

		listView = (ListView) this.findViewById(R.id.listview);
		
		listView.setOnItemClickListener(itemClickListener);
		// songs is still null here. A successful scan broadcast loads the list and replaces this
		// adapter.
		adapter = new CategorySongAdapter(this, songs, 1);
		listView.setAdapter(adapter);
		
		emptyStub = (ViewStub) findViewById(R.id.empty);
		// The empty stub must be inflated before title and subtitle can be found by id. It then
		// starts hidden.
		emptyStub.inflate();
		emptyStub.setVisibility(View.GONE);
		
		AlmasTextView textView = (AlmasTextView) findViewById(R.id.title);
		textView.setText("ئۇچۇر يوقكەن.");

		// 设置副标题
		textView = (AlmasTextView) findViewById(R.id.subtitle);
		textView.setText("ئوڭ ئۈستىنكى تەرەپ ئىزدەش كۇنۇپكىسىنى بېسىپ ئىزدەش ئېلىپ بېرىڭ!");
		
		findViewById(R.id.reload_view).setVisibility(View.GONE);
		ImageView button = (ImageView) findViewById(R.id.btn_more);
		// 设置背景图片
		button.setBackgroundResource(R.drawable.sdcard_image);
		button.setOnClickListener(imageClickListener);
		
		findViewById(R.id.right_view).setVisibility(View.VISIBLE);
		
		ViewStub viewStub = (ViewStub) findViewById(R.id.longclickmenu);
		// Inflating this stub creates btn_center and btn_right, which are looked up next.
		viewStub.inflate();

		firstButton = (Button) findViewById(R.id.btn_center);
		secondButton = (Button) findViewById(R.id.btn_right);
		secondButton.setTypeface(AppUtils.typeface);
		firstButton.setTypeface(AppUtils.typeface);
		firstButton.setText("\ufe91\ufe8e\ufead\ufedf\ufbe9\ufed6");
		secondButton.setText("\ufedb\ufe8e\ufead\ufe97\ufe8e");
		
		firstButton.setOnClickListener(buttonClickListener);
		secondButton.setOnClickListener(buttonClickListener);

		// A simulated click on the first button sets the screen's starting state through the
		// shared listener.
		buttonClickListener.onClick(firstButton);

		// The receiver is registered at creation and unregistered in onDestroy. Results therefore
		// arrive even while the screen is in the background.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.unicommusic.music_scan_success");
		filter.addAction("com.dorrorel.unicommusic.music_scan_fail");
		filter.addAction("com.dorrorel.unicommusic.music_change");
		registerReceiver(musicReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(musicReceiver);

	}

}
