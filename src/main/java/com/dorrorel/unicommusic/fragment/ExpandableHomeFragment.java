/*
 * Shows one category's home content as an expandable list of groups, each holding an album grid,
 * optionally topped by an auto-scrolling banner. onCreateView inflates the layout, shows the
 * loading indicator and calls loadData, which posts a signed request. HomeDataCallback then fills
 * the shared package-private fields (tree nodes, banner views, dots, pager). TreeNodeAdapter,
 * BannerHandler, BannerPageChangeListener, AlbumClickListener and HomePagerAdapter read those
 * fields. setBannerContainer must be called before a response with banner items arrives, because
 * the callback hands the pager to bannerContainer.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.HomeExpandableListView;
import com.dorrorel.base.BaseFragment;
import com.dorrorel.unicommusic.AlbumGrimActivity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.item.TreeNode;
import com.dorrorel.unicommusic.view.MyViewPager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public final class ExpandableHomeFragment extends BaseFragment implements
		ExpandableListView.OnGroupClickListener {

	HomeExpandableListView	listView;
	LayoutInflater			inflater;

	/**
	 * Returns a new fragment whose loadData requests the category catId.
	 */
	public static ExpandableHomeFragment newInstance(String catId) {
		ExpandableHomeFragment expandableHomeFragment = new ExpandableHomeFragment();
		Bundle args = new Bundle();
		args.putString("categoryId", catId);
		expandableHomeFragment.setArguments(args);
		return expandableHomeFragment;
	}

	TreeNodeAdapter				adapter;
	ViewStub					loadingStub;
	LinearLayout				loadingLayout;
	AlmasTextView				emptyTitle;
	AlmasTextView				emptyMessage;
	View						rootView;
	View						headerView;

	ArrayList<TreeNode.Node>	treeNodes;
	DisplayImageOptions			displayOptions;
	ImageLoader					imageLoader;
	ImageLoadingListener		imageListener	= new HomeFadeInListener();

	/**
	 * Reads the category id from the arguments that newInstance sets. The request is asynchronous
	 * and its result lands in HomeDataCallback. RetryClickListener calls this again after an
	 * error.
	 */
	final void loadData() {
		HttpUtils httpUtils = new HttpUtils();
		SignedParams params = ApiRequests.listMenuItems(getArguments().getString("categoryId"),
				"musicexlist", 0, 0);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(),
				params, new HomeDataCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		// These are the default image options for the fragment; the banner builds its own options
		// in HomeDataCallback.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("onCreateView exlist");
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_listview, container,
				false);
		listView = (HomeExpandableListView) rootView
				.findViewById(R.id.content_listview);
		loadingStub = (ViewStub) rootView.findViewById(R.id.loading_layout);
		// The stub is inflated at once so that the error title, message and retry button exist for
		// HomeDataCallback to find, and is then hidden. After inflation, visibility calls on the
		// stub act on the inflated layout, which is how the callback and the retry listener show
		// and hide the error view.
		loadingStub.inflate();
		loadingStub.setVisibility(View.GONE);
		loadingLayout = (LinearLayout) rootView
				.findViewById(R.id.loading_indicator);
		loadingLayout.setVisibility(View.VISIBLE);
		// A request goes out on every onCreateView, so recreating the view fetches the data again.
		loadData();
		return rootView;
	}

	LinearLayout				dotsContainer;
	/**
	 * Holds one ImageView per banner album in album order, so view i pairs with dots[i] and
	 * bannerAlbums.get(i).
	 */
	ArrayList<View>				bannerViews		= new ArrayList<View>();
	ImageView[]					dots;
	/**
	 * Index of the banner page on screen, written by both BannerHandler and
	 * BannerPageChangeListener.
	 */
	int							bannerIndex		= 0;
	HomePagerAdapter			bannerAdapter	= null;
	ArrayList<Album>			bannerAlbums	= null;
	ViewPager					bannerPager		= null;
	MyViewPager					bannerContainer	= null;
	/**
	 * Created with the fragment, so it exists before any response arrives; the callback posts the
	 * first message.
	 */
	Handler						bannerHandler	= new BannerHandler(this);

	public final void setBannerContainer(MyViewPager bannerContainer) {
		this.bannerContainer = bannerContainer;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// groupPosition indexes treeNodes directly, the same list TreeNodeAdapter renders.
		// Returning true consumes the click, so the group does not toggle and the category's album
		// grid screen opens instead.
		TreeNode.Node node = treeNodes.get(groupPosition);
		Intent intent = new Intent(getActivity(), AlbumGrimActivity.class);
		intent.putExtra("type", "CATIGORT");
		intent.putExtra("catid", node.getType_id());
		intent.putExtra("id", node.getId());
		intent.putExtra("title", node.getTitle());
		startActivity(intent);
		return true;
	}
}
