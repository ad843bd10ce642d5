/*
 * Lists the songs found by a local storage scan. Those songs are read from xUtils database rows
 * where isLocal is true and shown through a CategorySongAdapter. Tapping the btn_more image opens
 * a ConfirmDialog through listeners. The scan result arrives as a broadcast: the receiver either
 * reloads the list or shows the empty view, and then dismisses the dialog. Two title buttons share
 * one tab listener, and onCreate clicks the first one itself to set the starting tab.
 */
package com.dorrorel.unicommusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.dorrorel.View.ToastUtil;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.adapter.CategorySongAdapter;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.ConfirmDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

public class SDSouSuo_Activity extends AlmasActivity {

	MusicChangeReceiver musicReceiver = new MusicChangeReceiver(this);

	/**
	 * Null until a scan-success broadcast fills it from the database.
	 */
	protected ArrayList<Song> songs;

	ListView listView;
	ViewStub emptyStub;
	CategorySongAdapter adapter;

	Button firstButton, secondButton;
	ConfirmDialog dialog;

	private View.OnClickListener backClickListener = new SearchBackListener(this);
	private View.OnClickListener imageClickListener = new SearchScanClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

	View.OnClickListener buttonClickListener = new SearchTabClickListener(this);
	
	/**
	 * Created in onCreate; the receiver opens its own DbUtils instance instead of using this one.
	 */
	DbUtils dbUtils;

	/**
	 * The dialog is stored in the activity so that the receiver can dismiss it when a scan
	 * broadcast arrives. Each call builds a new dialog and replaces the stored one.
	 */
	static void showScanDialog(SDSouSuo_Activity activity) {
		Log.d("Music", "被点击了---------");
		activity.dialog = new ConfirmDialog(activity, 4, new SDSouSuoListener(activity));
		activity.dialog.setConfirmText("بىكار قىلىش");
		activity.dialog.startIconAnimation();
		activity.dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categorysong_activity);
		dbUtils=DbUtils.create(UnicomeApplication.getInstance());
		
		findViewById(R.id.uyghur_view).setVisibility(View.GONE);
		findViewById(R.id.back_view).setOnClickListener(backClickListener);

		listView = (ListView) this.findViewById(R.id.listview);
		
		listView.setOnItemClickListener(itemClickListener);
		// songs is still null here, so the list starts empty until a scan-success broadcast
		// installs a new adapter.
		adapter = new CategorySongAdapter(this, songs, 1);
		listView.setAdapter(adapter);
		
		// The stub is inflated at once so the title, subtitle and reload views looked up below
		// exist. It is then hidden until a scan fails.
		emptyStub = (ViewStub) findViewById(R.id.empty);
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
		// Inflating this stub creates leftTitleButon and rightTitleButon, which are looked up next.
		viewStub.inflate();

		firstButton = (Button) findViewById(R.id.leftTitleButon);
		secondButton = (Button) findViewById(R.id.rightTitleButon);
		secondButton.setTypeface(AppUtils.typeface);
		firstButton.setTypeface(AppUtils.typeface);
		firstButton.setText("\ufe91\ufe8e\ufead\ufedf\ufbe9\ufed6");
		secondButton.setText("\ufedb\ufe8e\ufead\ufe97\ufe8e");
		
		firstButton.setOnClickListener(buttonClickListener);
		secondButton.setOnClickListener(buttonClickListener);

		// Clicks the first button in code, so the shared tab listener sets the starting state the
		// same way a user tap would.
		buttonClickListener.onClick(firstButton);

		// The receiver handles scan success, scan failure and song changes; it is unregistered in
		// onDestroy.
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

	static class MusicChangeReceiver extends BroadcastReceiver {
		MusicChangeReceiver(SDSouSuo_Activity activity) {
			super();
			this.activity = activity;
		}

		final SDSouSuo_Activity activity;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Every broadcast first hides the empty view; only the scan-failure branch shows it
			// again.
			activity.emptyStub.setVisibility(View.GONE);
			try {
				if ("com.dorrorel.unicommusic.music_scan_success".equals(intent.getAction()))
					{
						DbUtils db = DbUtils.create(UnicomeApplication.getInstance());
						try {
								// On a DbException, songs keeps its previous value. If that value
								// is null, the size call in the toast throws, and the outer catch
								// ends the branch.
								activity.songs = (ArrayList<Song>) db.findAll(Song.class, WhereBuilder.b("isLocal", "=", true));
							} catch (DbException e) {
								e.printStackTrace();
							}
						// A new adapter is built because songs now refers to a new list object
						// that the old adapter does not hold.
						activity.adapter = new CategorySongAdapter(activity, activity.songs, 1);
						activity.listView.setAdapter(activity.adapter);
						activity.listView.setVisibility(View.VISIBLE);
						ToastUtil.show(activity, "جەمىئي" + activity.songs.size() + "ناخشا ئىزدەپ تاپتى.");
					} else if ("com.dorrorel.unicommusic.music_scan_fail".equals(intent.getAction()))
					{
						ToastUtil.show(activity, "خاتالىق يۈز بەردى.");
						activity.emptyStub.setVisibility(View.VISIBLE);
					} else if ("com.dorrorel.unicommusic.music_change".equals(intent.getAction()))
					{
						// A song change only re-binds the existing rows; the list contents stay
						// the same.
						activity.adapter.notifyDataSetChanged();
					}
			} catch (Exception e) {
			}
			// This is separate from the branches above, so the dialog is dismissed after any of
			// the three actions. If the scan dialog was never opened, dialog is null and the
			// exception is swallowed.
			try {
				activity.dialog.dismiss();
			} catch (Exception e) {

			}
		}
	}
}
