/*
 * Shows a paged grid of albums for one singer or category, fetched from the API and chosen by the
 * intent extras. onCreate reads the extras, wires the grid, adapter and pull-to-refresh view, then
 * starts the first load. Pulling down resets page to 1 and reloads, and pulling up hands off to a
 * posted runnable. Each request's reply goes to AlbumListCallback along with this activity and a
 * mode number. Item clicks index into albums to open MusicListDetailActivity for the tapped album.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.OnFooterRefreshListener;
import com.dorrorel.View.OnRefreshListener;
import com.dorrorel.View.PullToRefreshView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.Album;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public final class AlbumGrimActivity extends AlmasActivity
implements AdapterView.OnItemClickListener, OnFooterRefreshListener, OnRefreshListener{
    private final int modeOne = 1;
    private final int  modeTwo = 2;
    /**
     * Item clicks read from this list by grid position. It starts empty in onCreate, so taps
     * before any data arrives fail the bounds check and do nothing.
     */
    ArrayList<Album> albums;
    AlbumGridAdapter adapter;
    ImageLoader imageLoader;
    PullToRefreshView refreshView;
    DisplayImageOptions displayOptions ;
    View placeholderView;
    private GridView gridView;
    private String itemType,categoryId,title,albumId;
    /**
     * One-based page number sent with every request; onRefresh puts it back to 1.
     */
    int page=1;

    /**
     * Builds signed parameters for the current page and POSTs them to the base URL. Only an
     * itemType of exactly "SINGGER" uses the singer request with albumId; any other value uses the
     * category request with both categoryId and albumId.
     */
    void loadAlbums(int mode){
        HttpUtils utils = new HttpUtils();
        SignedParams params=null;
        if("SINGGER".contentEquals(itemType)){
            params = ApiRequests.listSingerSongs(albumId,page);
        }else{
            params = ApiRequests.listCategorySongs(categoryId, albumId,page);
        }
        // Each call uses a fresh HttpUtils, and the callback is given the mode so it knows which
        // kind of load started the request.
        utils.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params, new AlbumListCallback(this, mode));
    }

    @Override
    public final void onFooterRefresh(PullToRefreshView view) {
        // Posting with a 10 ms delay lets the refresh view's callback return before the request
        // starts. The load still runs on the UI thread; the runnable moves to the next page first.
        refreshView.postDelayed(new AlbumGrimCountRunnable(this), 10);
    }

    @Override
    public final void onRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // set to first page
                page=1;
                loadAlbums(1);
            }
        }, 10);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_grim);

        Intent intent = getIntent();
        albumId = intent.getStringExtra("id");
        itemType =intent.getStringExtra("type");
        categoryId = intent.getStringExtra("catid");
        title = intent.getStringExtra("title");
        albums = new ArrayList<Album>();
        imageLoader= ImageLoader.getInstance();

        // The stub, empty-URI and failure images are all the launcher icon. RGB_565 stores two
        // bytes per pixel instead of four and has no alpha.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        refreshView = (PullToRefreshView)findViewById(R.id.album_grim_refresh_view);
        placeholderView =findViewById(R.id.albumdefault);
        gridView =(GridView)findViewById(R.id.albumnGridView);

        AlmasTextView titleTextView = (AlmasTextView) findViewById(R.id.titleTextview);
        ImageView closeImageView=(ImageView)findViewById(R.id.titleButtonLeft);
        titleTextView.setText(title);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        adapter = new AlbumGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // The first load passes mode 0, while a pull-down passes 1.
        loadAlbums(0);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Positions outside the list, such as any position while albums is still empty, are
        // ignored, and so are null entries.
        if(position>=0&&position<albums.size()){
            Album album = albums.get(position);
            if(album!=null){
                // The detail screen receives only the album id, under "keyalbumid".
                Intent intent =new Intent(AlbumGrimActivity.this,MusicListDetailActivity.class);
                intent.putExtra("keyalbumid", album.getAlbum_id());
                startActivity(intent);
            }
        }

    }

    ImageLoadingListener imageListener = new FadeInImageListener();
}
