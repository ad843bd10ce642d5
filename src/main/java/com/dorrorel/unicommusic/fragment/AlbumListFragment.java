/*
 * Shows a paged grid of albums for one category, with pull-down refresh and pull-up load more.
 * onCreateView builds the grid and starts the first load. loadAlbums posts a request for page
 * pageIndex with 15 items, and AlbumRequestCallback fills albums and switches between the loading,
 * grid and error views. The refresh and load-more runnables set pageIndex before they call
 * loadAlbums, and the callback reads pageIndex to choose how to show an error. Tapping an album
 * opens MusicListDetailActivity with that album's id.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.OnFooterRefreshListener;
import com.dorrorel.View.OnRefreshListener;
import com.dorrorel.View.PullToRefreshView;
import com.dorrorel.base.BaseFragment;
import com.dorrorel.unicommusic.MusicListDetailActivity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.Album;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public final class AlbumListFragment extends BaseFragment implements
		OnItemClickListener, OnFooterRefreshListener, OnRefreshListener {

	View rootView;
	PullToRefreshView refreshView;
	private GridView gridView;
	/**
	 * Shared with AlbumGridAdapter and AlbumRequestCallback. It is created in onCreate, and the
	 * callback clears it on refresh and appends each page it receives.
	 */
	ArrayList<Album> albums;
	ViewStub emptyStub;
	LinearLayout loadingLayout;
	AlmasTextView emptyTextView;
	AlmasTextView emptyHintView;
	AlbumGridAdapter adapter;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	ImageLoadingListener imageListener = new AlbumGridFadeInListener();
	private static AlbumListFragment instance;
	public AlbumListFragment() {

	}

	/**
	 * Returns a new fragment. loadAlbums reads the category argument each time it requests a page.
	 */
	public static AlbumListFragment newInstance(String category) {
		instance = new AlbumListFragment();
		Bundle args = new Bundle();
		args.putString("category", category);
		instance.setArguments(args);
		return instance;
	}
	/**
	 * 页码
	 */
	int pageIndex = 1;
	private final int REFRESH_MODE = 1;
	private final int LOAD_MORE_MODE = 2;

	/**
	 * 装载专辑的列表
	 * 
	 * @param mode 0 首次载入，1 刷新，2 加载更多
	 */
	void loadAlbums(final int mode) {
		HttpUtils http = new HttpUtils();
		// pageIndex is read when the parameters are built, so callers must set it before calling.
		// Each request asks for 15 items with the "musicGrid" argument.
		SignedParams params = ApiRequests.listMenuItems(getArguments().getString("category"), "musicGrid",
				pageIndex, 15);
		String apiUrl = ApiRequests.getBaseUrl();
		// The request runs asynchronously. The mode travels with the callback, which decides
		// whether to clear the list, append to it or show the error screen.
		http.send(HttpMethod.POST, apiUrl, params, new AlbumRequestCallback(
				this, mode));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The runnable runs in a short post on the refresh view, not inside this listener call. It
		// increments pageIndex and then loads with mode 2.
		refreshView.postDelayed(new AlbumLoadMoreRunnable(this), 10);
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		// The runnable resets pageIndex to 1 and loads with mode 1, so the callback clears the old
		// items once the new first page arrives.
		refreshView.postDelayed(new AlbumRefreshRunnable(this), 10);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		albums = new ArrayList<Album>();
		imageLoader = ImageLoader.getInstance();
		// The stub, empty-URI and failure cases all show the same drawable. RGB_565 uses two bytes
		// per pixel instead of the four that ARGB_8888 uses.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.music).showImageForEmptyUri(R.drawable.music)
				.showImageOnFail(R.drawable.music).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_album, container, false);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.albumsPullToRefreshView);
		gridView = (GridView) rootView.findViewById(R.id.albumsGridView);
		adapter = new AlbumGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		/**
		 * 载入数据
		 */
		emptyStub = (ViewStub) rootView.findViewById(R.id.emptyStub);
		// The stub is inflated at once so the callback can find the error texts and retry button
		// through rootView. After inflation, setVisibility on the stub applies to the inflated
		// layout, which starts hidden.
		emptyStub.inflate();
		emptyStub.setVisibility(View.GONE);
		loadingLayout = (LinearLayout) rootView
				.findViewById(R.id.loadingLayout);
		// The loading layout stays visible until the first response arrives, and the callback then
		// hides it.
		loadingLayout.setVisibility(View.VISIBLE);
		loadAlbums(0);

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores positions outside the current list and null entries, so a click never indexes
		// past the list.
		if (position >= 0 && position < albums.size()) {
			Album album = albums.get(position);
			if (album != null) {
				Intent intent = new Intent(getActivity(),
						MusicListDetailActivity.class);
				intent.putExtra("keyalbumid", album.getAlbum_id());
				startActivity(intent);
			}
		}
	}

}
