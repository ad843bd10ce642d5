/*
 * Shows a paged album list in one of two modes, chosen at start-up from an intent extra, and
 * fetches each page with a signed POST request. onCreate sets up the views, picks the mode and the
 * title, then calls requestList(0). The pull-down and pull-up handlers each post a runnable
 * through the refresh view. A long press opens a confirmation dialog for the pressed row.
 * isHistoryMode and pageIndex are the shared state that decides which list and which page every
 * request asks for, and showEmptyState swaps the list for the inflated empty layout.
 */
package com.dorrorel.unicommusic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.OnFooterRefreshListener;
import com.dorrorel.View.OnRefreshListener;
import com.dorrorel.View.PullToRefreshView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.view.ConfirmDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WoDeShouCang_Activity extends AlmasActivity implements
		OnItemLongClickListener, OnFooterRefreshListener, OnRefreshListener {
	ListView albumListView;
	AlbumAdapter adapter;
	List<Album> albums;

	ViewStub emptyStub;
	LinearLayout loadingLayout;

	AlmasTextView emptyTitleView;
	AlmasTextView emptyMessageView;
	private AlmasTextView titleView;
	private View.OnClickListener backClickListener = new WoDeShouCangBackClickListener(
			this);
	private View.OnClickListener rightClickListener = new WoDeShouCangClickListener(
			this);
	/**
	 * Read from the "userisdn" extra in onCreate, so it is null when the extra is absent.
	 */
	String userIsdn;
	/**
	 * Set once in onCreate from the "isLiShi" extra and read by requestList on every call to
	 * choose between the viewed-albums request and the album request.
	 */
	boolean isHistoryMode;
	/**
	 * Page number sent with every request, starting at 1; no method in this class changes it.
	 */
	int pageIndex=1;
	@SuppressLint("SimpleDateFormat")
	static String formatTimestamp(String timestamp) {
		// Fallback text, returned unchanged when parsing or formatting throws.
		String dateStr = "\u0646\u0627\u0645\u06d5\u0644\u06c7\u0645";
		try {
			// Multiplied by 1000 because Date counts milliseconds; second values above about
			// 9.2e15 overflow this product.
			Long timestampLong = AppUtils.parseLongOr(timestamp, 0L)*1000;
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"\u0643\u06c8\u0646\u0649-dd\u0626\u0627\u064a\u0646\u0649\u06ad-MM\u064a\u0649\u0644\u0649-yyyy");
			Date date = new Date(timestampLong);
			// Now format the date
			dateStr = dateFormat.format(date);
		} catch (Exception e) {
		}
		return dateStr;
	}

	PullToRefreshView refreshView;

	private final int modeCurrent = 1;
	private final int modeHistory = 2;

	/**
	 * The mode argument only reaches the callback. Which list is requested depends on
	 * isHistoryMode, and which page on pageIndex.
	 */
	void requestList(int mode) {
		// An exception while building or sending the request is caught and dropped here, and no
		// empty view is shown for it.
		try {
			HttpUtils http = new HttpUtils();

			SignedParams params;
			// Both requests take the same pageIndex, so the two lists page in the same way; only
			// the endpoint differs.
			if (isHistoryMode) {
				params = ApiRequests.listViewedAlbums(pageIndex);
			} else {
				params = ApiRequests.listAlbums(pageIndex);
			}
			// The callback is given this activity and the mode passed in; the response is handled
			// there, off this method.
			http.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params,
					new WoDeShouCangRequestCallback(this, mode));
		} catch (Exception e) {
		}
	}

	// Shows the empty view; isError selects the error texts and the refresh button
	void showEmptyState(boolean isError) {
		loadingLayout.setVisibility(View.GONE);
		// Both indicators are ended so that neither keeps running once the empty layout takes the
		// list's place.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		// The stub was inflated in onCreate, and a ViewStub passes visibility on to the view it
		// inflated, so this shows the empty layout.
		emptyStub.setVisibility(View.VISIBLE);
		// The views are looked up on every call rather than cached, so repeated calls behave the
		// same.
		emptyTitleView = (AlmasTextView) findViewById(R.id.emptyTitle);
		emptyMessageView = (AlmasTextView) findViewById(R.id.emptyMessage);
		Button emptyButton = (Button) findViewById(R.id.buttonEmptyRefresh);
		emptyButton.setVisibility(View.VISIBLE);
		if (isError) {
			emptyTitleView.setText("\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");
			emptyMessageView.setText("\u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");
			emptyButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		} else {
			emptyTitleView.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 ");
			emptyMessageView.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642");
			emptyButton.setText("\u0642\u0627\u064a\u062a\u0649\u0634");
		}
		emptyButton.setTypeface(AppUtils.typeface);
		// The listener receives isError, so one button can act differently in the error case and
		// the empty case.
		emptyButton.setOnClickListener(new BackOrReloadClickListener(this, isError));
	}

	@Override
	public final void onFooterRefresh(PullToRefreshView view) {

		// The work is not done inside the pull callback but posted to run 10 ms later, with the
		// runnable given this activity.
		refreshView.postDelayed(new RefreshPageRunnable(this), 10);

	}

	@Override
	public final void onRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new ResetPageRunnable(this), 10);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wodeshoucang);
		userIsdn = getIntent().getStringExtra("userisdn");

		titleView = (AlmasTextView) findViewById(R.id.txtWindowTitle);
		findViewById(R.id.ButtonBack).setOnClickListener(backClickListener);
		findViewById(R.id.ButtonRight).setOnClickListener(rightClickListener);
		findViewById(R.id.ButtonRight).setVisibility(View.VISIBLE);
		albumListView = (ListView) findViewById(R.id.albumList);

		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		emptyStub = (ViewStub) findViewById(R.id.emptyStub);
		// Inflating once here means showEmptyState only has to toggle visibility; GONE keeps the
		// empty layout hidden until then.
		emptyStub.inflate();
		emptyStub.setVisibility(View.GONE);

		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		// The loading layout stays up until showEmptyState, or whatever handles the response,
		// hides it.
		loadingLayout.setVisibility(View.VISIBLE);

		// A missing extra, or any value other than "2", selects the history (viewed albums) list.
		if ("2".equals(getIntent().getStringExtra("isLiShi"))) {
			this.isHistoryMode = false;
			titleView.setText("\u0633\u0627\u0642\u0644\u0649\u06cb\u0627\u0644\u063a\u0627\u0646 \u067e\u0649\u0644\u0627\u0633\u062a\u0649\u0646\u0643\u0627\u0645");
		} else {
			isHistoryMode = true;
			titleView.setText("\u0643\u06c6\u0631\u06af\u06d5\u0646 \u067e\u0649\u0644\u0627\u0633\u062a\u0649\u0646\u0643\u0627\u0645");
		}
		// This comes after the earlier VISIBLE call, so the right button ends up invisible but
		// still takes layout space, and its click listener stays attached.
		findViewById(R.id.ButtonRight).setVisibility(View.INVISIBLE);
		
		albumListView.setOnItemClickListener(new WoDeShouCangItemClickListener(
				this));
		albumListView.setOnItemLongClickListener(this);
		// The adapter is built from the activity alone, before albums exists, so it does not get
		// this list through its constructor.
		adapter = new AlbumAdapter(this);
		albumListView.setAdapter(adapter);
		albums = new ArrayList<Album>();
		// First request: pageIndex is still 1, and mode 0 only travels on to the callback.
		requestList(0);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The pressed position is fixed in the listener when the dialog is built, so a
		// confirmation always refers to that row.
		ConfirmDialog dlg = new ConfirmDialog(this, 2,
				new AlbumRemoveListener(this, position));
		dlg.setTitleText("\u0626\u06c6\u0686\u06c7\u0631\u06c7\u0634");
		dlg.setMessageText("\u0631\u0627\u0633\u062a\u0649\u0646\u0644\u0627 \u0626\u06c6\u0686\u06c7\u0631\u06d5\u0645\u0633\u0649\u0632\u061f");
		dlg.setConfirmText("\u06be\u06d5\u0626\u06d5");
		dlg.setCancelText("\u064a\u0627\u0642");
		// Touches outside the dialog do not dismiss it.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		// The long press is consumed, so lifting the finger opens no album.
		return true;
	}
}
