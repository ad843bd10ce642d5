/*
 * Shows a tabbed pager whose tabs are filled from the home data request that onCreate sends
 * through loadMenuData. HotMenuCallback receives the reply and can call showErrorView, whose retry
 * listener can call loadMenuData again. The menu key toggles a bottom popup whose listener can use
 * exitApp to broadcast the app-wide exit intent.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.TabPageIndicator;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.MenuData;
import com.dorrorel.unicommusic.view.MyViewPager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class HotActivity extends FragmentActivity {

	TabPageIndicator tabIndicator;
	MyViewPager viewPager;
	LinearLayout contentLayout;
	ViewStub errorStub;

	HotPagerAdapter pagerAdapter;
	ArrayList<MenuData.Menu> menuList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pager_layout);

		menuList = new ArrayList<MenuData.Menu>();
		pagerAdapter = new HotPagerAdapter(this, getSupportFragmentManager());
		viewPager = (MyViewPager) findViewById(R.id.pager);
		// Up to 4 pages on each side of the current one are kept alive instead of being rebuilt
		// when swiped back to.
		viewPager.setOffscreenPageLimit(4);

		contentView = findViewById(R.id.frag_content);
		viewPager.setAdapter(pagerAdapter);
		errorStub = (ViewStub) findViewById(R.id.viewstub_loading);
		// The stub is inflated right away so that the error title, message and retry button exist
		// for showErrorView to find. After inflation, setVisibility on the stub applies to the
		// inflated view, which is how it is hidden now and shown later.
		errorStub.inflate();
		errorStub.setVisibility(View.GONE);
		// This looks up the same frag_content view already stored in contentView.
		contentLayout = (LinearLayout) findViewById(R.id.frag_content);
		contentLayout.setVisibility(View.VISIBLE);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);
		loadMenuData();
	}

	final void loadMenuData() {
		HttpUtils http = new HttpUtils();
		SignedParams params = ApiRequests.getHomeData();
		http.send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), params,
				new HotMenuCallback(this));
	}

	// Hides the content and shows the error message with a retry button.
	void showErrorView() {
		contentLayout.setVisibility(View.GONE);
		tabIndicator.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		errorStub.setVisibility(View.VISIBLE);
		errorTitle = (AlmasTextView) findViewById(R.id.list_empty_mainTitle);
		errorTitle.setText("خاتالىق كۆرۈلدى.");
		errorMessage = (AlmasTextView) findViewById(R.id.list_empty_desc);
		errorMessage.setText("مۇناسىۋەتلىك ئۇچۇر يوق ياكى تور ھالىتىدە مەسىلە بار.تەكشۈرۈپ قايتا سىناپ بېقىڭ");
		Button retryButton = (Button) findViewById(R.id.one_click_scan_btn);
		retryButton.setVisibility(View.VISIBLE);
		retryButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		retryButton.setTypeface(AppUtils.typeface);
		retryButton.setOnClickListener(new HotRetryClickListener(this));
	}

	private com.dorrorel.unicommusic.view.BottomPopupWindow menuDialog;

	protected final void exitApp() {
		try {
			if (this != null) {
				// Any receiver registered for "com.dorrorel.unicommusic.exit" is reached.
				// Exceptions from sending are swallowed.
				sendBroadcast(new Intent("com.dorrorel.unicommusic.exit"));
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The popup is built on the first menu press. Later presses toggle it, and the key is
			// always consumed.
			if (menuDialog == null) {
				menuDialog = new com.dorrorel.unicommusic.view.BottomPopupWindow(
						this, new HotExitListener(this));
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

	AlmasTextView errorTitle;

	AlmasTextView errorMessage;

	View contentView;
}
