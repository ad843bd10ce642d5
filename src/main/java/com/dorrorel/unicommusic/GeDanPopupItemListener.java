/*
 * Handles choices in the popup built by GeDanMoreClickListener and acts on the category at
 * parent.selectedPosition in GeDan_Activity.categories. Index 0 loads that category's songs from
 * the local database through the category-song link table and plays them from the first track.
 * Index 1 deletes the category row and its links, removes its list entry, and refreshes the
 * category adapter. Database and playback exceptions are caught and printed.
 */
package com.dorrorel.unicommusic;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.item.UserLocalCategoryAndSong;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/** 更多弹出框的点击事件 */
final class GeDanPopupItemListener implements AdapterView.OnItemClickListener {
	final GeDanMoreClickListener parent;

	GeDanPopupItemListener(GeDanMoreClickListener parent) {
		this.parent = parent;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The popup is dismissed first so that it closes even when the chosen action throws.
		parent.popupMenu.dismiss();
		try {
			if (position == 0) {// 播放全部歌曲
				List<UserLocalCategoryAndSong> listCAS = parent.activity.db
						.findAll(UserLocalCategoryAndSong.class,
								WhereBuilder.b("categoryId", "=",parent.activity.categories
								.get(parent.selectedPosition).getId()));
				int listCASSize = listCAS.size();
				System.out.println("listCAS.size(); " + listCASSize);
				ArrayList<Song> songs = null;
				// An empty link list skips the query and plays an empty playlist; three links, for
				// example, give a three-element song_ids array used in one "in" query.
				if (listCASSize > 0) {
					String[] song_ids = new String[listCASSize];
					for (int i = 0; i < listCASSize; i++)
						song_ids[i] = listCAS.get(i).getSong_id();
					songs = (ArrayList<Song>) parent.activity.db
							.<Song>findAll(Selector.from(Song.class).where("song_id",
									"in", song_ids));
				} else
					songs = new ArrayList<Song>();
				MusicService musicSrv = UnicomeApplication.getInstance()
						.getMusicService();
				musicSrv.setPlaylist(songs);
				musicSrv.stopPlayer();
				musicSrv.startPlayback(null, musicSrv.getPlaylistCopy(), 0,
						false);
			} else if (position == 1) {// 弹出框的删除按钮的点击事件
				// Both deletes look up the category by selectedPosition, so the list entry is
				// removed only after them.
				parent.activity.db.delete(parent.activity.categories
						.get(parent.selectedPosition));
				parent.activity.db
						.delete(UserLocalCategoryAndSong.class,
								WhereBuilder.b("categoryId", "=",
										parent.activity.categories
												.get(parent.selectedPosition)
												.getId()));
				// After removal, selectedPosition points at the following category until the next
				// more-click sets it again.
				parent.activity.categories.remove(parent.selectedPosition);
				parent.activity.categoryAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
