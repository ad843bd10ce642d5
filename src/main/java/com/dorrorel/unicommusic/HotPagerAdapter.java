/*
 * Pager adapter for HotActivity that builds one fragment per entry in activity.menuList, choosing
 * the fragment type from the menu's view_type. Positions are mirrored, so pager position 0 shows
 * the last menu entry. getItem and getPageTitle apply the same mirroring, which keeps titles
 * matched to their pages.
 */
package com.dorrorel.unicommusic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorrorel.unicommusic.fragment.AlbumListFragment;
import com.dorrorel.unicommusic.fragment.ExpandableHomeFragment;
import com.dorrorel.unicommusic.fragment.SongListFragment;
import com.dorrorel.unicommusic.item.MenuData;

final class HotPagerAdapter extends FragmentPagerAdapter {
	final HotActivity activity;
	public HotPagerAdapter(HotActivity activity,FragmentManager fm) {
		super(fm);
		this.activity=activity;
	}

	public int getCount() {
		return activity.menuList.size();
	}

	public Fragment getItem(int position) {
		// With three menus, position 0 maps to index 2 and position 2 maps to index 0.
		position = getCount()-1 - position;
		MenuData.Menu menu=activity.menuList.get(position);
		Fragment fragment;
		if(menu!=null&&"musicexlist".contentEquals(menu.getView_type())){
			ExpandableHomeFragment homeFragment = ExpandableHomeFragment.newInstance(menu.getId());
			// Only the expandable home page receives the view pager as its banner container.
			homeFragment.setBannerContainer(activity.viewPager);
			fragment = homeFragment;
		}else if(menu!=null&&"musicGrid".contentEquals(menu.getView_type())){
			fragment = AlbumListFragment.newInstance(menu.getId());
		}else if(menu!=null&&"musicList".contentEquals(menu.getView_type())){
			fragment = SongListFragment.newInstance(menu.getId());
		}else{
			// A null menu or an unrecognised view_type falls back to a song list with id "-1".
			fragment = SongListFragment.newInstance("-1");
		}
		return fragment;
	}

	public CharSequence getPageTitle(int position) {
		position = getCount()-1 - position;
		// Unlike getItem, this throws on a null menu entry.
		return activity.menuList.get(position).getUy_name();
	}
}
