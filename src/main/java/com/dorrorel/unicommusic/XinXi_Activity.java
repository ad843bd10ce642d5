/*
 * Shows messages in two tabs that share one list view, loads them with a signed POST request, and
 * opens a player or web screen when a message is tapped. onCreate inflates the empty-view and tab
 * stubs, makes sure the shared typeface is loaded, and ends with loadMessages, which sends the
 * request through requestCallback and selects the first tab at once. onItemsLoaded and
 * onLoadFailed switch between the list and the empty layout. Each tab switch builds a new adapter
 * over primaryItems or secondaryItems.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.activity.WebViewActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.SelfInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;

public class XinXi_Activity extends AlmasActivity implements OnClickListener,
		OnItemClickListener {
	private ListView messageListView;
	private Button retryButton;
	private Button firstTabButton;
	private Button secondTabButton;
	ViewStub emptyStub;
	LinearLayout loadingLayout;

	/**
	 * Created with the activity and never replaced here, so each adapter shows whatever these
	 * lists hold when its tab is selected.
	 */
	ArrayList<SelfInfo.UserInfo> primaryItems = new ArrayList<SelfInfo.UserInfo>();
	ArrayList<SelfInfo.UserInfo> secondaryItems = new ArrayList<SelfInfo.UserInfo>();
	/**
	 * Built once and reused by every loadMessages call, and given this activity.
	 */
	RequestCallBack<String> requestCallback = new MessageListCallback(this);

	private void loadMessages() {
		loadingLayout.setVisibility(View.VISIBLE);
		emptyStub.setVisibility(View.GONE);
		HttpUtils http = new HttpUtils();

		SignedParams params = ApiRequests.listMessages();
		http.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params,
				requestCallback);
		// 显示第一页
		selectFirstTab();
	}

	/**
	 * A new adapter is built on every call rather than swapping the data of the old one.
	 */
	private void showItems(Boolean isFirstTabSelected) {
		MessageAdapter adapter = null;
		if (isFirstTabSelected) {
			adapter = new MessageAdapter(this, primaryItems);
		} else {

			adapter = new MessageAdapter(this, secondaryItems);
		}
		Log.e("Boolean", isFirstTabSelected.toString());
		messageListView.setAdapter(adapter);
	}

	final void selectFirstTab() {
		// The selected tab gets a transparent background and white text, and the other gets its
		// unselected drawable and black text; the second-tab branch in onClick mirrors this.
		secondTabButton.setBackgroundResource(R.drawable.unselected_right);
		secondTabButton.setTextColor(android.graphics.Color.BLACK);
		firstTabButton.setBackgroundResource(android.R.color.transparent);
		firstTabButton.setTextColor(android.graphics.Color.WHITE);
		showItems(true);
	}

	// Shows the loaded list and hides the loading and empty views
	void onItemsLoaded() {
		// A finished load always returns the view to the first tab, even if the second was
		// showing.
		selectFirstTab();
		loadingLayout.setVisibility(View.GONE);
		emptyStub.setVisibility(View.GONE);
	}

	// Hides the loading view and shows the empty view
	void onLoadFailed() {
		loadingLayout.setVisibility(View.GONE);
		emptyStub.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		// An exception from any branch is printed and not rethrown.
		try {
			switch (view.getId()) {
			case R.id.buttonEmptyRefresh:
				// Reloading also switches back to the first tab, since loadMessages selects it.
				loadMessages();
				break;
			case R.id.ButtonBack:
				finish();
				break;
			case R.id.first_tab:
				selectFirstTab();
				break;
			case R.id.second_tab:
				firstTabButton.setBackgroundResource(R.drawable.unselected_left);
				firstTabButton.setTextColor(android.graphics.Color.BLACK);
				secondTabButton.setBackgroundResource(android.R.color.transparent);
				secondTabButton.setTextColor(android.graphics.Color.WHITE);
				showItems(false);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoxiliebiao);

		messageListView = (ListView) findViewById(R.id.albumList);
		messageListView.setOnItemClickListener(this);
		findViewById(R.id.txtWindowTitle).setVisibility(View.GONE);
		findViewById(R.id.ButtonBack).setOnClickListener(this);
		((AlmasTextView) findViewById(R.id.txtBack)).setText(getString(R.string.me));
		
		emptyStub = (ViewStub) findViewById(R.id.emptyStub);
		emptyStub.inflate();

		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		retryButton = (Button) findViewById(R.id.buttonEmptyRefresh);
		retryButton.setOnClickListener(this);

		ViewStub stub = (ViewStub) findViewById(R.id.tabs);
		stub.inflate();

		firstTabButton = (Button) findViewById(R.id.first_tab);
		secondTabButton = (Button) findViewById(R.id.second_tab);
		
		// The typeface lives in a shared static field, so it is loaded from assets only if no
		// earlier screen has already set it.
		if (AppUtils.typeface == null)
			AppUtils.typeface = (Typeface.createFromAsset(getAssets(),"UkijTuzTom.ttf"));
		retryButton.setTypeface(AppUtils.typeface);
		secondTabButton.setTypeface(AppUtils.typeface);
		firstTabButton.setTypeface(AppUtils.typeface);
		firstTabButton.setText("\ufe91\ufe8e\ufead\ufedf\ufbe9\ufed6");
		secondTabButton.setText("\ufeb7\ufeea\ufea7\ufeb4\ufbe9\ufef2");

		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);

		// Called last because loadMessages calls selectFirstTab, which needs both tab buttons
		// already found.
		loadMessages();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's data comes from the clicked view's tag, not from the position argument.
		SelfInfo.UserInfo item = (SelfInfo.UserInfo) view.getTag();
		Log.e("WorkType", item.getWork_type());
		Intent intent = new Intent();
		// "player" opens the detail screen with the album id, "browser" opens the web view with
		// the link and title, and any other type is logged and starts nothing.
		if ("player".equals(item.getWork_type())) {
			intent.setClass(this, MusicListDetailActivity.class);
			intent.putExtra("keyalbumid", item.getAlbumid());
		} else if ("browser".equals(item.getWork_type())) {
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra("url", item.getWork_url());
			intent.putExtra("name", item.getMsg_title());
		} else {
			Log.e("Error", item.getWork_type());
			return;
		}
		startActivity(intent);
	}
}
