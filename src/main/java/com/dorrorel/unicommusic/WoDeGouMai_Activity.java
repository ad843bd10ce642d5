/*
 * Shows the user's purchased songs as a paged list. onCreate sets up the pull-to-refresh view, the
 * empty/error stub and an empty PurchaseAdapter, then calls loadPurchases, which posts page
 * pageIndex and hands the reply to WoDeGouMaiRequestCallback. On failure, showError swaps the
 * loading view for the error view and wires its retry button to WoDeGouMaiReloadClickListener.
 * Header and footer pulls go to their own listener classes.
 */
package com.dorrorel.unicommusic;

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
import com.dorrorel.unicommusic.adapter.PurchaseAdapter;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.WodeGoumaiData.Goumai;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;

public class WoDeGouMai_Activity extends AlmasActivity {

	ListView orderList;
	LinearLayout loadingLayout;

	AlmasTextView errorMessage;
	ViewStub emptyStub;
	AlmasTextView errorTitle;
	PullToRefreshView refreshView;


	PurchaseAdapter orderAdapter = null;

	/**
	 * The page number loadPurchases sends; it starts at 1.
	 */
	int pageIndex = 1;
	private AlmasTextView headerTitle;
	private String userIsdn = "";

	private View.OnClickListener backListener = new WoDeGouMaiBackClickListener(this);
	private View.OnClickListener rightListener = new WoDeGouMaiClickListener(this);


	final void loadPurchases() {
		
    	// Shows the loading view and hides the error view before every request, so a retry does
    	// not leave the old error on screen.
    	loadingLayout.setVisibility(View.VISIBLE);
    	emptyStub.setVisibility(View.GONE);
    	
    	HttpUtils httpUtils = new HttpUtils();
		// An expiry of 0 keeps xUtils from reusing a cached reply, so each call reaches the
		// server.
		httpUtils.configDefaultHttpCacheExpiry(0);
    		
    	SignedParams params = ApiRequests.listPurchases(pageIndex);
    	httpUtils.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params, new WoDeGouMaiRequestCallback(this));
	}

	// Replaces the loading view with the error view and a retry button
	static void showError(WoDeGouMai_Activity activity) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.emptyStub.setVisibility(View.VISIBLE);
		// Ends a pull-up load's indicator even though the request failed.
		activity.refreshView.onFooterRefreshComplete();
		// These views come from the stub's layout; they can be found by id only because onCreate
		// has already inflated it.
		activity.errorTitle = (AlmasTextView) activity.findViewById(R.id.errorTitle);
		activity.errorTitle.setText("خاتالىق كۆرۈلدى.");
		activity.errorMessage = (AlmasTextView) activity.findViewById(R.id.errorMessage);
		activity.errorMessage.setText("مۇناسىۋەتلىك ئۇچۇر يوق ياكى تور ھالىتىدە مەسىلە بار.تەكشۈرۈپ قايتا سىناپ بېقىڭ");
		Button retryButton = (Button) activity.findViewById(R.id.retryButton);
		retryButton.setVisibility(View.VISIBLE);
		retryButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		retryButton.setTypeface(AppUtils.typeface);
		retryButton.setOnClickListener(new WoDeGouMaiReloadClickListener(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodegoumai_list);
		userIsdn = getIntent().getStringExtra("userisdn");
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		// Both indicators are reset before the refresh listeners are attached.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		refreshView.setOnRefreshListener(new WoDeGouMaiRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new WoDeGouMaiRetryListener(this));

		headerTitle = (AlmasTextView) findViewById(R.id.headerTitle);
		findViewById(R.id.backarrow).setOnClickListener(backListener);
		findViewById(R.id.actionButton).setOnClickListener(rightListener);
		findViewById(R.id.actionButton).setVisibility(View.VISIBLE);

		orderList = (ListView) findViewById(R.id.orderList);
		emptyStub = (ViewStub) findViewById(R.id.emptyStub);
		// Inflated up front so the error views exist for showError. From then on, setVisibility on
		// the stub acts on the inflated layout.
		emptyStub.inflate();
		loadingLayout =  (LinearLayout) findViewById(R.id.loadingLayout);
		loadingLayout.setVisibility(View.VISIBLE);
		// The list starts hidden, with the loading layout shown in its place.
		orderList.setVisibility(View.GONE);
		AlmasTextView loadingMessage = (AlmasTextView) findViewById(R.id.loadingMessage);
		loadingMessage.setText(getString(R.string.get_purchase_error));
		
		headerTitle.setText("سېتۋالغان ناخشام");

		ArrayList<Goumai> lstProduct = new ArrayList<Goumai>();
		orderAdapter = new PurchaseAdapter(this,lstProduct);
		pageIndex = 1;
		orderList.setAdapter(orderAdapter);	
		// Overrides the VISIBLE set above: the button keeps its space in the header but is not
		// shown.
		findViewById(R.id.actionButton).setVisibility(View.INVISIBLE);
		orderList.setOnItemClickListener(new WoDeGouMaiItemClickListener(this));

		// The first request, for page 1, starts only after the adapter and all views are in place.
		loadPurchases();

	}




}
