/*
 * setViewPager registers the indicator as the pager's page listener and builds one tab per adapter
 * page. Taps go through onClick to setCurrentItem, pager swipes arrive at onPageSelected, and both
 * end in selectTab, which recolours every tab and scrolls the strip so the chosen tab is centred.
 * Tabs are built only in notifyDataSetChanged, so it has to run again after the adapter's pages or
 * titles change.
 */
package com.dorrorel.View;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dorrorel.unicommusic.R;

/**
 * Row of tabs over a ViewPager: one AlmasTextView per page with the adapter's page title; a tap
 * selects the page and the selected tab follows the pager's page changes.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// setOnPageChangeListener replaces any single listener the pager already had.
		viewPager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the tabs from the pager's adapter.
	 */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter.getCount();
		// 12 dp converted to pixels for this screen's density; for example, density 2.0 gives 24
		// px on each side.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			AlmasTextView tab = new AlmasTextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(16);
			tab.setPadding(padding, 0, padding, 0);
			// The page index travels in the tag so one shared click listener can tell the tabs
			// apart.
			tab.setTag(Integer.valueOf(i));
			tab.setOnClickListener(this);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// The old selection is kept unless the adapter shrank below it. With zero pages it becomes
		// -1, and selectTab then selects nothing, since getChildAt returns null out of range.
		if (selectedIndex >= count) {
			selectedIndex = count - 1;
		}
		selectTab(selectedIndex);
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		selectTab(item);
	}

	private void selectTab(int index) {
		selectedIndex = index;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			AlmasTextView tab = (AlmasTextView) tabLayout.getChildAt(i);
			boolean selected = i == index;
			tab.setSelected(selected);
			tab.setTextColor(getResources().getColor(selected ? R.color.tab_indicator_text_selected
					: R.color.tab_indicator_text));
			tab.setBackgroundResource(selected ? R.color.tab_indicator_selected : R.color.tab_indicator_normal);
		}
		final View tab = tabLayout.getChildAt(index);
		if (tab != null) {
			// Posted so the scroll runs after layout, when the tabs have real positions and
			// widths.
			post(new Runnable() {
				public void run() {
					// Offset that centres the tab: a tab at left 300 and 100 wide in a 400-wide
					// strip gives 300 - 150 = 150.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	public void onClick(View v) {
		// Goes through setCurrentItem rather than selectTab alone, so the pager moves as well.
		setCurrentItem(((Integer) v.getTag()).intValue());
	}

	public void onPageSelected(int position) {
		selectTab(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
