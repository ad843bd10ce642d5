/*
 * Searches songs on the server using text typed on a custom keyboard and shows the results page by
 * page in a SongListAdapter. requestSearch posts signed parameters with the current page number.
 * handleSearchResult turns a response into Song objects, appends them to the adapter and advances
 * the page. restartSearch, which the keyboard's onDone triggers, resets the page and clears the
 * list before a new query. When nothing is found on the first page, showNotFound switches to an
 * error view with a reload button.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.PullToRefreshView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.keyboard.CandidateView;
import com.dorrorel.keyboard.KeyboardCallback;
import com.dorrorel.keyboard.KeyboardController;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.adapter.SongListAdapter;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.view.BottomPopupWindow;
import com.dorrorel.uyghur.EditTextEx;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchyActivity extends AlmasActivity implements KeyboardCallback {
	
	ListView listView;
	AlmasTextView subtitleView;
	ViewStub emptyStub;
	AlmasTextView titleView;
	PullToRefreshView refreshView;
	LinearLayout loadingLayout;
	EditTextEx searchEditText;
	KeyboardController keyboard;
	CandidateView candidateView;
	SongListAdapter songAdapter = null;
	ArrayList<Song> songs;
	/**
	 * Pages start at 1, and the page number grows only after a successful non-empty page, so the
	 * next request asks for the following page.
	 */
	int page = 1;
	private BottomPopupWindow menuDialog;

	// Parses the search response; result "10" means success
	static void handleSearchResult(SearchyActivity activity, String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		if ("10".equals(object.getString("result"))) {
			// Holds only this page's songs; the adapter keeps the full list.
			activity.songs = new ArrayList<Song>();
			activity.loadingLayout.setVisibility(View.GONE);
			JSONArray jsonArray = object.getJSONArray("data");
			if (jsonArray != null && jsonArray.length() > 0) {
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					Song song = new Song();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					song.setAlbum_id(jsonObject.getString("album_id"));
					song.setIcon_url(jsonObject.getString("icon_url"));
					song.setAlbum_name(jsonObject.getString("album_name"));
					song.setSong_name(jsonObject.getString("song_name"));
					activity.songs.add(song);
				}
				activity.songAdapter.addSongs(activity.songs);
				activity.songAdapter.notifyDataSetChanged();
				activity.listView.setVisibility(View.VISIBLE);
				activity.page++;
				return;
			}
			if (activity.page == 1) {
				activity.showNotFound();
			}
		} else if (activity.page == 1) {
			activity.showNotFound();
		} else {
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A cache expiry of 0 means a repeated query is sent again instead of being answered from the
	 * HTTP cache. The query text is trimmed before it is sent.
	 */
	final void requestSearch() {
		loadingLayout.setVisibility(View.VISIBLE);
		emptyStub.setVisibility(View.GONE);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configDefaultHttpCacheExpiry(0L);
		SignedParams params = ApiRequests.searchSongs(searchEditText.getInputText().trim(), page);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), params, new SearchyRequestCallback(this));
	}

	/**
	 * Shows the error view and hides the list, then sets up the reload button with its own
	 * listener.
	 */
	final void showNotFound() {
		loadingLayout.setVisibility(View.GONE);
		emptyStub.setVisibility(View.VISIBLE);
		titleView = (AlmasTextView) findViewById(R.id.title);
		titleView.setText("خاتالىق كۆرۈلدى.");
		subtitleView = (AlmasTextView) findViewById(R.id.subtitle);
		subtitleView.setText("مۇناسىۋەتلىك ئۇچۇر يوق ياكى تور ھالىتىدە مەسىلە بار.تەكشۈرۈپ قايتا سىناپ بېقىڭ");
		listView.setVisibility(View.GONE);

		Button button = (Button) findViewById(R.id.reload_view);
		button.setVisibility(View.VISIBLE);
		button.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		button.setTypeface(AppUtils.typeface);
		button.setOnClickListener(new SearchyReloadClickListener(this));
	}

	@Override
	public final void onDone() {
		restartSearch();
	}

	/**
	 * The page and the adapter are reset before the request, so results from an earlier query are
	 * not mixed with the new one.
	 */
	final void restartSearch() {
		page = 1;
		songs = new ArrayList<Song>();
		listView.setVisibility(View.GONE);
		songAdapter.clearSongs();
		requestSearch();
	}
	
	/**
	 * Sends the exit action as a broadcast; any failure is swallowed.
	 */
	protected final void sendExitBroadcast(){
		if(this!=null){
			try {
				Intent intent=new Intent("com.dorrorel.unicommusic.exit");
				this.sendBroadcast(intent);
			} catch (Exception e) {
			}
		}
		
	}

	// 创建Activity时载用
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);

		searchEditText = (EditTextEx) findViewById(R.id.et_search);

		// The font is loaded from assets only once and kept in a shared static, which later
		// screens and buttons reuse.
		if (AppUtils.typeface == null) {
			AppUtils.typeface = Typeface.createFromAsset(getAssets(), "UkijTuzTom.ttf");
		}
		// The controller is created before prepareEditor is called on the edit text, and the
		// keyboard is shown at once so typing can start without a tap.
		keyboard = new KeyboardController(this, this, searchEditText);
		
		searchEditText.setFont(AppUtils.typeface);
		searchEditText.setPadding(0, 5, 0, 10);
		searchEditText.prepareEditor();

		keyboard.showKeyboard();
		searchEditText.setFontColor(Color.BLACK);
		searchEditText.setOnClickListener(new SearchyInputClickListener(this));
		
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener(new SearchyRetryListener(this));
		refreshView.setOnRefreshListener(new SearchyRefreshListener(this));

		listView = (ListView) findViewById(R.id.listview);

		emptyStub = (ViewStub) findViewById(R.id.empty);
		// Inflating the stub creates the title, subtitle and reload views that are looked up next.
		emptyStub.inflate();
		
		titleView = (AlmasTextView) findViewById(R.id.title);
		titleView.setText("ناخشا ئىزدەش");

		subtitleView = (AlmasTextView) findViewById(R.id.subtitle);
		subtitleView.setText("پىلاستىنكا ئىسمىنى ياكى ناخشا ئىسمنى كىرگۈزۈپ ئىزدەڭ");
		
		Button button = (Button) findViewById(R.id.reload_view);
		button.setVisibility(View.GONE);
		
		loadingLayout = (LinearLayout) findViewById(R.id.loading_view);
		// At the start the loading view is shown and the list is hidden; the list becomes visible
		// only when results arrive.
		loadingLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);

		
		AlmasTextView textView = (AlmasTextView) findViewById(R.id.textView);
		textView.setText(getString(R.string.unicom));

		songs = new ArrayList<Song>();
		// The adapter gets the initial empty list. Later pages reach it through addSongs, not
		// through the songs field.
		songAdapter = new SongListAdapter(this, songs);
		page = 1;
		
		listView.setAdapter(songAdapter);
		
		listView.setOnItemClickListener(new SearchyItemClickListener(this));
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles a bottom popup, which is created only once on first use; returning
		// true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			if (this.menuDialog == null) {
				this.menuDialog = new BottomPopupWindow(this, new SearchyExitListener(this));
			}
			if (this.menuDialog.isShowing()) {
				this.menuDialog.dismiss();
			} else {
				this.menuDialog.showAtBottom();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that the child views do not consume hides the custom keyboard if it is
		// showing.
		if((keyboard!=null)&&keyboard.isKeyboardShowing()){
			keyboard.hideKeyboard();
			
		}
		Log.e("Music", "------------------------");
		
		return super.onTouchEvent(event);
	}

}
