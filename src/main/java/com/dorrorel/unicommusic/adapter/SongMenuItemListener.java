/*
 * Acts on the popup choice for the song held in selectedSong. Index 0 starts GeDan_Activity for a
 * result, passing TYPE "SAVE" and the song. Index 1 deletes from the local database through xUtils
 * DbUtils, then removes the song from the adapter's list and refreshes it. A toast reports success
 * or a DbException.
 */
package com.dorrorel.unicommusic.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.GeDan_Activity;
import com.dorrorel.unicommusic.item.UserLocalCategory;
import com.dorrorel.unicommusic.item.UserLocalCategoryAndSong;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

final class SongMenuItemListener implements AdapterView.OnItemClickListener {
	final SongMenuClickListener owner;

	SongMenuItemListener(SongMenuClickListener songMenuClickListener) {
		owner = songMenuClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Closed first so the menu goes away whatever the choice.
		owner.popup.dismiss();
		switch (index) {
		case 0:
			Intent intent = new Intent(owner.adapter.activity, GeDan_Activity.class);
			intent.putExtra("TYPE", "SAVE");
			intent.putExtra("SONG", owner.selectedSong);
			// Request code 3002 is what the activity's onActivityResult sees for this save flow.
			owner.adapter.activity.startActivityForResult(intent, 3002);
			break;
		case 1:
			try {
				DbUtils db = DbUtils.create(owner.adapter.activity);
				// 根据传入的数值判断操作是否应该针对整首歌曲
				if (owner.adapter.sourceType == 1) {
					// With sourceType 1, the song row itself is deleted and each category that
					// links to it loses one from its count. Then all of its links are removed.
					db.delete(owner.selectedSong);
					List<UserLocalCategoryAndSong> catSongs = db.findAll(UserLocalCategoryAndSong.class, WhereBuilder.b("song_id", "=", owner.selectedSong.getSong_id()));
					for (UserLocalCategoryAndSong userLocalCategoryAndSong : catSongs) {
						UserLocalCategory category = db.findFirst(Selector.from(UserLocalCategory.class).where("id", "=", Integer.valueOf(userLocalCategoryAndSong.getCategoryId())));
						category.setSongcount(category.getSongcount() - 1);
						db.update(category);
					}
					// Links are removed only after the loop, because the loop reads them to find
					// which category counts to lower.
					db.delete(UserLocalCategoryAndSong.class, WhereBuilder.b("song_id", "=", owner.selectedSong.getSong_id()));
				} else {
					// For any other sourceType, only the adapter's categoryId is touched. Its
					// count drops by one and just that song-category link is removed, while the
					// song row stays.
					UserLocalCategory category1 = db.findFirst(Selector.from(UserLocalCategory.class).where("id", "=", owner.adapter.categoryId));
					category1.setSongcount(category1.getSongcount() - 1);
					db.update(category1);
					db.delete(UserLocalCategoryAndSong.class, WhereBuilder.b("song_id", "=", owner.selectedSong.getSong_id()).and("categoryId", "=", owner.adapter.categoryId));
				}
				// Removes by equality from the adapter's list so the row disappears without
				// reloading from the database.
				owner.adapter.songs.remove(owner.selectedSong);
				owner.adapter.notifyDataSetChanged();
				ToastUtil.show(owner.adapter.activity, "ئۆچۇرۇلدى");
			} catch (DbException e) {
				// On a DbException the adapter's list is left unchanged and a failure toast is
				// shown instead.
				e.printStackTrace();
				ToastUtil.show(owner.adapter.activity, "خاتالىق كۆرۇلدى،قايتا سىناڭ.");
			}
			break;
		}
	}

}
