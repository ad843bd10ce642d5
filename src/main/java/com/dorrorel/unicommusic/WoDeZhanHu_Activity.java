/*
 * Lists the user's purchases as song rows, fetched page by page with a signed POST request whose
 * JSON answer parseSongs turns into Song items for the adapter. onCreate builds the views, sets
 * pageIndex to 1 and calls loadSongs; the request callback is given this activity. A non-empty
 * page is shown and advances pageIndex. A failed or empty first page shows the inflated empty
 * layout with a refresh button, while a later one only ends the refresh indicators. songs,
 * pageIndex and the adapter are the state these steps share.
 */
package com.dorrorel.unicommusic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.PullToRefreshView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.adapter.SongDetailAdapter;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.Song;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WoDeZhanHu_Activity extends AlmasActivity {

	ListView albumListView;
	SongDetailAdapter adapter = null;

	ViewStub emptyStub;
	LinearLayout loadingLayout;
	AlmasTextView emptyTitleView;
	AlmasTextView emptyMessageView;

	/**
	 * Replaced by a fresh list on every successful non-error response, so the adapter shows only
	 * the rows of the latest page parsed.
	 */
	ArrayList<Song> songs;

	@SuppressLint("SimpleDateFormat")
	static String formatTimestamp(String timestamp) {
		// Returned when the timestamp is null or not a number, because Long.parseLong then throws
		// and the exception is caught.
		String dateStr = "\u0646\u0627\u0645\u06d5\u0644\u06c7\u0645";
		try {
			Long timestampLong = Long.parseLong(timestamp) * 1000L;
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"\u0643\u06c8\u0646\u0649dd\u0626\u0627\u064a\u0646\u0649\u06adMM\u064a\u0649\u0644\u0649yyyy");
			Date date = new Date(timestampLong);
			// Now format the date
			dateStr = dateFormat.format(date);
		} catch (Exception e) {
		}
		return dateStr;
	}

	PullToRefreshView refreshView;
	/**
	 * Page to request next; it rises by one only after a page that returned rows.
	 */
	int pageIndex = 1;
	/**
	 * Overwritten in onCreate by the "userisdn" extra, which can make it null.
	 */
	private String userIsdn = "";

	private View.OnClickListener backClickListener = new FinishClickListener(
			this);
	private View.OnClickListener rightClickListener = new ClickLogListener(
			this);
	private AlmasTextView headerTitleView;

	final void loadSongs() {
		// Shows the loading layout and hides the empty one before every request, so a retry from
		// the empty layout looks like a fresh load.
		loadingLayout.setVisibility(View.VISIBLE);
		emptyStub.setVisibility(View.GONE);
		HttpUtils http = new HttpUtils();
		// A zero default cache expiry keeps this client from reusing a cached answer for a
		// repeated request.
		http.configDefaultHttpCacheExpiry(0);

		SignedParams params = ApiRequests.listPurchases(pageIndex);

		http.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params,
				new WoDeZhanHuRequestCallback(this));
	}

	// Fills the list from the server's JSON answer, or shows the empty view on the first page
	void parseSongs(String response) throws JSONException {
		// Malformed text, or a missing "result", "data" or item key, throws JSONException out to
		// the caller.
		JSONObject object = new JSONObject(response);
		int result = object.getInt("result");
		if (result == 0) {
			this.songs = new ArrayList<Song>();
			refreshView.onFooterRefreshComplete();
			loadingLayout.setVisibility(View.GONE);
			JSONArray data = object.getJSONArray("data");
			if (result == 0 && data != null && data.length() > 0) {
				int length = data.length();
				for (int index = 0; index < length; index++) {
					Song song = new Song();
					JSONObject item = data.getJSONObject(index);
					song.setAlbum_id(item.getString("album_id"));
					song.setIcon_url(item.getString("img_url"));
					// product_name fills both the album and the song name, so a row shows the same
					// text for each.
					song.setAlbum_name(item.getString("product_name"));
					song.setSong_name(item.getString("product_name"));
					// The lang and duration fields carry display text here: a label with the
					// formatted buy_date, and a label with the PRICE value.
					song.setLang("\u0633\u06d0\u062a\u06cb\u0627\u0644\u063a\u0627\u0646 \u06cb\u0627\u0642\u0649\u062a:"
							+ formatTimestamp(item.getString("buy_date")));
					song.setDuration("\u0633\u06d0\u062a\u06cb\u0627\u0644\u063a\u0627\u0646 \u0633\u0648\u0645\u0645\u0627:"
							+ item.getString("PRICE"));
					song.setType(item.getString("product_type"));
					songs.add(song);
				}
				adapter.setSongs(songs);
				adapter.notifyDataSetChanged();
				albumListView.setVisibility(View.VISIBLE);
				// pageIndex advances only after rows arrive. An empty or failed page keeps it, so
				// the next request asks for the same page again.
				pageIndex++;
				return;
			}
			// An empty first page means there is nothing to show at all; an empty later page keeps
			// the current rows and only ends the footer indicator.
			if (pageIndex == 1) {
				showEmptyState();
			} else {
				refreshView.onFooterRefreshComplete();
			}
		} else if (pageIndex == 1) {
			showEmptyState();
		} else {
			// A failed later page ends both indicators and hides the loading layout, so the rows
			// already shown stay visible.
			refreshView.onHeaderRefreshComplete();
			loadingLayout.setVisibility(View.GONE);
			refreshView.onFooterRefreshComplete();
		}
	}

	final void showEmptyState() {
		loadingLayout.setVisibility(View.GONE);
		refreshView.onFooterRefreshComplete();
		// The stub was inflated in onCreate, so making it visible reveals that inflated layout,
		// and the lookups below find its views.
		emptyStub.setVisibility(View.VISIBLE);

		emptyTitleView = (AlmasTextView) findViewById(R.id.emptyTitle);
		emptyTitleView.setText("\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");

		emptyMessageView = (AlmasTextView) findViewById(R.id.emptyMessage);
		emptyMessageView
				.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");
		Button refreshButton = (Button) findViewById(R.id.buttonEmptyRefresh);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		refreshButton.setTypeface(AppUtils.typeface);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wodezhanghu);

		userIsdn = getIntent().getStringExtra("userisdn");
		refreshView = (PullToRefreshView) findViewById(R.id.pullRefreshView);
		
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		refreshView.setOnFooterRefreshListener(new ActivityRefreshListener(this));
		refreshView.setOnRefreshListener(new PullRefreshListener(this));

		headerTitleView = (AlmasTextView) findViewById(R.id.txtWindowTitle);
		
		findViewById(R.id.ButtonBack).setOnClickListener(backClickListener);
		findViewById(R.id.ButtonRight).setOnClickListener(rightClickListener);
		findViewById(R.id.ButtonRight).setVisibility(View.VISIBLE);
		
		albumListView = (ListView) findViewById(R.id.albumList);
		emptyStub = (ViewStub) findViewById(R.id.emptyStub);
		emptyStub.inflate();

		
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		loadingLayout.setVisibility(View.VISIBLE);

		// The list stays hidden until parseSongs receives a non-empty page and shows it.
		albumListView.setVisibility(View.GONE);
		((AlmasTextView) findViewById(R.id.txtBack))
				.setText(getString(R.string.me));
		headerTitleView.setText("\u06be\u06d0\u0633\u0627\u0628\u0627\u062a \u062e\u0627\u062a\u0649\u0631\u06d5\u0645");
		this.songs = new ArrayList<Song>();

		// The adapter starts with this empty list; parseSongs later hands it each new page through
		// setSongs.
		adapter = new SongDetailAdapter(this, songs);
		// The first request sends page 1, so the pageIndex == 1 branches in parseSongs apply to it.
		this.pageIndex = 1;
		albumListView.setAdapter(adapter);

		findViewById(R.id.ButtonRight).setVisibility(View.INVISIBLE);
		
		
		albumListView.setOnItemClickListener(new WoDeZhanHuItemClickListener(this));
		// Sent last, after every view it touches has been found and the adapter attached.
		loadSongs();
	}

}
