/*
 * Lists songs stored in the local database. With no "keyalbumid" extra it shows every Song row
 * under a fixed title; otherwise it shows only the songs linked to that category id through
 * UserLocalCategoryAndSong rows. The list is read once in onCreate, pull-to-refresh is disabled,
 * and taps go to GeDanItemClickListener.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.PullToRefreshView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.unicommusic.adapter.CategorySongAdapter;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.item.UserLocalCategoryAndSong;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class GeDanXiangXi_Activity  extends AlmasActivity {
	ListView songListView;
	List<Song> songs;
	CategorySongAdapter adapter = null;
	PullToRefreshView refreshView;
	private AlmasTextView titleView;
	private View.OnClickListener backListener = new GeDanDetailCloseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gedan_xiangxi);
		Intent intent = getIntent();
		String keyalbumid = intent.getStringExtra("keyalbumid");
		String title = intent.getStringExtra("title");
		try{
			DbUtils db = DbUtils.create(this);
			if(null==keyalbumid){
				title = "\u0628\u0627\u0631\u0644\u0649\u0642 \u0646\u0627\u062e\u0634\u0649\u0644\u0627\u0631";
				songs = db.findAll(Song.class);
			}else{
				// Works in two steps: first the link rows for the category, then one query for
				// their songs.
				List<UserLocalCategoryAndSong> categoryAndSongs = db.findAll(UserLocalCategoryAndSong.class, WhereBuilder.b("categoryId", "=",keyalbumid));
				int length = categoryAndSongs.size();
				// An empty link list skips the song query and yields an empty list. Three links,
				// for example, give a three-element id array for a single "in" query.
				if(length>0){
					String[]songIds=new String[length];
					for(int i=0;i<length;i++){
						songIds[i]=categoryAndSongs.get(i).getSong_id();
					}
					songs = db.findAll(Selector.from(Song.class).where("song_id", "in", songIds));
				}else{
					songs = new ArrayList<Song>();
				}
			}
		}catch(DbException e){
			e.printStackTrace();
			songs = new ArrayList<Song>();
		}
		refreshView = (PullToRefreshView) findViewById(R.id.gedan_xiangxi_refresh_view);
		refreshView.disableRefresh();
		titleView = (AlmasTextView) findViewById(R.id.titleTextview);
		findViewById(R.id.titleButtonLeft).setOnClickListener(backListener);
		titleView.setText(title);
		songListView = (ListView) findViewById(R.id.geDanMingxiList);
		findViewById(R.id.topLayout).setVisibility(View.GONE);

		adapter = new CategorySongAdapter(this,songs,2);
		// The adapter receives the category id, which is null when all songs are shown.
		adapter.setCategoryId(keyalbumid);
		findViewById(R.id.titleButtonRight).setVisibility(View.INVISIBLE);
		songListView.setAdapter(adapter);
		songListView.setOnItemClickListener(new GeDanItemClickListener(this));
	}
}
