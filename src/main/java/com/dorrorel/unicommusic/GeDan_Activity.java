/*
 * Lists the user's local categories and handles a tap in one of two ways, chosen by the "TYPE"
 * extra. With "SAVE", the serialized "SONG" extra is added to the tapped category unless it is
 * already linked there; the song is saved and the category's songcount is raised. Otherwise the
 * tap opens GeDanXiangXi_Activity for that category. The db handle, categories and the song's
 * existing links are loaded in onCreate and shared with onItemClick, and onActivityResult reloads
 * categories after any child screen returns.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.item.UserLocalCategory;
import com.dorrorel.unicommusic.item.UserLocalCategoryAndSong;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class GeDan_Activity extends AlmasActivity
implements AdapterView.OnItemClickListener {

	DbUtils db;
	List<UserLocalCategory> categories;
	List<UserLocalCategoryAndSong> songCategories;
	GeDanCategoryAdapter categoryAdapter;
	String songId;
	private Button createButton;
	private ListView listView;
	View.OnClickListener moreListener = new GeDanMoreClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every request and result code. It replaces categories with a fresh query and
		// notifies the adapter, and on failure the list becomes empty.
		try{
			categories = db.findAll(UserLocalCategory.class);
			categoryAdapter.notifyDataSetChanged();
		}catch (DbException e) {
			categories = new ArrayList<UserLocalCategory>();
			categoryAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_geda);
		// Any exception here is only logged, leaving the fields null or partly loaded.
		try{
			Intent intent =getIntent();
			String type = intent.getStringExtra("TYPE");
			db = DbUtils.create(this);
			categories = db.findAll(UserLocalCategory.class);
			if("SAVE".equals(type)){

				Song song  = (Song) intent.getSerializableExtra("SONG");
				songId=song.getSong_id();
				// Snapshot of the song's existing category links, taken once and used by
				// onItemClick to avoid adding a duplicate link.
				songCategories = db.findAll(UserLocalCategoryAndSong.class, WhereBuilder.b("song_id", "=",song.getSong_id()));
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		createButton =  (Button) findViewById(R.id.titleTextButton);
		createButton.setVisibility(View.VISIBLE);
		createButton.setTypeface(AppUtils.typeface);
		createButton.setText(("\ufed7\ufeee\ufeb7\ufbd8\ufeb5"));
		createButton.setOnClickListener(new GeDanAddCategoryListener(this));

		AlmasTextView titleTextView = (AlmasTextView) findViewById(R.id.titleTextview);
		findViewById(R.id.titleButtonLeft).setOnClickListener(new GeDanCloseListener(this));
		findViewById(R.id.titleButtonRight).setVisibility(View.GONE);
		titleTextView.setText("\u0646\u0627\u062e\u0634\u0627 \u062a\u0649\u0632\u0649\u0645\u0644\u0649\u0643\u0649");
		listView =(ListView)findViewById(R.id.album_listview);
		categoryAdapter = new GeDanCategoryAdapter(this);
		listView.setAdapter(categoryAdapter);
		listView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try{

			Intent intent =getIntent();
			String type = intent.getStringExtra("TYPE");
			UserLocalCategory category = categories.get(position);

			if("SAVE".equals(type)){
				Song song  = (Song) intent.getSerializableExtra("SONG");
				// List.contains compares with equals, so a newly built link counts as present only
				// as UserLocalCategoryAndSong.equals decides.
				if( songId !=null&& songCategories!=null && songCategories.contains(new UserLocalCategoryAndSong(category.getId(), songId))){
					finish();
				}else{
					db.save(new UserLocalCategoryAndSong(category.getId(), song.getSong_id()));
					db.saveOrUpdate(song);
					// The count is raised in memory and only the songcount column is written, so 4
					// becomes 5.
					category.setSongcount(category.getSongcount()+1);
					db.update(category, "songcount");
					// Result 3003 is set only after a new link is saved; an existing link just
					// finishes without a result.
					setResult(3003);
					finish();
				}
			}else{
				Intent intent2 =new Intent(this, GeDanXiangXi_Activity.class);
				intent2.putExtra("title",category.getCategoryname());
				// The numeric id becomes a string, matching the string extra that
				// GeDanXiangXi_Activity reads.
				intent2.putExtra("keyalbumid",category.getId()+"");
				startActivityForResult(intent2, 3004);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

}
