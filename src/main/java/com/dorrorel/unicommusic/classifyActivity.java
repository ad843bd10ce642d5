/*
 * Two-page screen built on a ViewPager. ClassifyPagerAdapter supplies the pages, a
 * TabPageIndicator is attached to the pager, and the second page is selected on start. The menu
 * key toggles a bottom popup menu that is created once and reused, with a ClassifyExitListener as
 * its listener. exitApp sends the app-wide exit broadcast.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dorrorel.View.TabPageIndicator;
import com.dorrorel.unicommusic.fragment.ArtistFragment;
import com.dorrorel.unicommusic.fragment.CategoryFragment;
import com.dorrorel.unicommusic.view.BottomPopupWindow;

public class classifyActivity extends FragmentActivity {
	/**
	 * Titles for the two tabs, in page order.
	 */
	static final String[] tabNames = {"تۈرلەر", "ناخشىچىلار"};
	ArtistFragment artistFragment = new ArtistFragment();
	CategoryFragment categoryFragment = new CategoryFragment();
	public final static String emptyValue = null;

	// region 退出应用
	protected final void exitApp() {
		if (this != null) {
			try {
				// Broadcasts the action com.dorrorel.unicommusic.exit so receivers registered for
				// it can react; any exception while sending is ignored.
				Intent intent = new Intent("com.dorrorel.unicommusic.exit");
				sendBroadcast(intent);
			} catch (Exception ex) {

			}
		}
	}

	// endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_classify);

		ClassifyPagerAdapter adapter = new ClassifyPagerAdapter(this,
				getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.classify_viewPager);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.classify_indicator);
		indicator.setViewPager(pager);

		// Index 1 selects the second page, so the screen opens there rather than on the first.
		indicator.setCurrentItem(1);
	}

	private BottomPopupWindow popupMenu;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				// The popup is built on the first menu press only, so later presses toggle the
				// same window.
				if (popupMenu == null) {
					popupMenu = new BottomPopupWindow(this, new ClassifyExitListener(
							this));
				}
				if (popupMenu.isShowing()) {
					popupMenu.dismiss();
				} else {
					popupMenu.showAtBottom();
				}
				break;
			default:
				// Keys other than menu keep the framework's default handling, so back still closes
				// the screen.
				result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
