/*
 * Shows a pull-to-refresh list of artists that loads page by page from the remote API. loadArtists
 * sends a POST for the current pageIndex and hands the reply to ArtistRequestCallback with a mode:
 * 0 for a first load or a retry, 1 for a header refresh, 2 for a footer load-more. The helper
 * classes in this package read and write the fragment's package-private fields (artists, adapter,
 * views, pageIndex), so those fields are shared state. onCreate creates the list that
 * onCreateView's first load fills, and the fragment is also the Comparator that keeps artists in
 * order-key order.
 */
package com.dorrorel.unicommusic.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.OnFooterRefreshListener;
import com.dorrorel.View.OnRefreshListener;
import com.dorrorel.View.PullToRefreshView;
import com.dorrorel.base.BaseFragment;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.item.Artist;
import com.dorrorel.unicommusic.view.SideBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ArtistFragment extends BaseFragment implements OnFooterRefreshListener, OnRefreshListener, Comparator
{
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	ListView listView;
	List<Artist> artists;
	ArtistListAdapter adapter;
	LayoutInflater inflater;
	ViewStub emptyStub;
	LinearLayout loadingLayout;
	AlmasTextView errorTitle;
	AlmasTextView errorMessage;
	PullToRefreshView refreshView;
	View contentView;
	View rootView;
	/**
	 * 1-based page sent with each request; the load-more task raises it before loading, the
	 * refresh task resets it to 1, and a failed later page lowers it back.
	 */
	int pageIndex = 1;
	private SideBar sideBar;
	private TextView sectionTextView;
	/**
	 * Mode values understood by ArtistRequestCallback; callers pass the matching literals 1 and 2,
	 * and 0 for a first load.
	 */
	private final int MODE_REFRESH = 1;
	private final int MODE_LOAD_MORE = 2;
	ImageLoadingListener imageLoadingListener = new ArtistFadeInListener();
	
	/**
	 * The mode travels with the callback, so each reply is handled as the kind of load that sent
	 * it, for the page that pageIndex held when the call was made.
	 */
	void loadArtists(int mode)
	{
		HttpUtils httpUtils = new HttpUtils();
		SignedParams params = ApiRequests.listSongs(this.pageIndex);
		httpUtils.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params, new ArtistRequestCallback(this, mode));
	}
	
	/**
	 * Used when page 1 cannot be shown: it stops the footer spinner, hides the list and loading
	 * views, and shows the empty stub with fixed error texts and a retry button.
	 */
	void showLoadError()
	{
		this.refreshView.onFooterRefreshComplete();
		this.refreshView.setVisibility(View.GONE);
		this.loadingLayout.setVisibility(View.GONE);
		this.emptyStub.setVisibility(View.VISIBLE);
		
		// txtError, txtMessage and btnRetry are found from rootView because onCreateView has
		// already inflated the stub that holds them.
		this.errorTitle = (AlmasTextView) this.rootView.findViewById(R.id.txtError);
		this.errorTitle.setText("خاتالىق كۆرۈلدى.");
		
		this.errorMessage = (AlmasTextView) this.rootView.findViewById(R.id.txtMessage);
		this.errorMessage.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");
		
		Button retry = (Button) this.rootView.findViewById(R.id.btnRetry);
		retry.setVisibility(View.VISIBLE);
		retry.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		retry.setTypeface(AppUtils.typeface);
		// Retry reloads in mode 0, so the reply is checked for its result code before the list is
		// shown again.
		retry.setOnClickListener(new ArtistRetryClickListener(this));
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// The footer pull runs ArtistLoadMoreTask, the next page; the 10 ms post starts the load
		// after this callback returns.
		this.refreshView.postDelayed(new ArtistLoadMoreTask(this), 10L);
	}
	
	@Override
	public void onRefresh(PullToRefreshView view)
	{
		// The header pull runs ArtistRefreshTask, back to page 1.
		this.refreshView.postDelayed(new ArtistRefreshTask(this), 10L);
	}
	
	// "@" sorts before everything, "#" after everything
	@Override
	public int compare(Object lhs, Object rhs)
	{
		// The casts expect Artist objects only; the fragment is passed to Collections.sort on the
		// artists list.
		Artist objA = (Artist) lhs;
		Artist objB = (Artist) rhs;
		int result = 0;
		if (objA.getOrder_key().equals(objB.getOrder_key()))
		{
			// Equal keys, two "@" or two "#" among them, sort as equal.
			result = 0;
		}
		else if ((!objA.getOrder_key().equals("@")) && (!objB.getOrder_key().equals("#")))
		{
			if ((!objA.getOrder_key().equals("#")) && (!objB.getOrder_key().equals("@")))
			{
				// Example: keys "B" and "A" reach compareTo and give a positive result, so "A"
				// sorts first; "@" against "#" gives -1 before compareTo is reached.
				result = objA.getOrder_key().compareTo(objB.getOrder_key());
			}
			else
			{
				result = 1;
			}
		}
		else
		{
			result = -1;
		}
		return result;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.imageLoader = ImageLoader.getInstance();
		// Created here, before onCreateView starts the first load, so the reply callback has a
		// list to fill.
		this.artists = new ArrayList();
		// The cloud icon is shown while an image loads, for an empty URI and on failure; RGB_565
		// stores two bytes per pixel instead of four.
		this.displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ico_cloud).showImageForEmptyUri(R.drawable.ico_cloud).showImageOnFail(R.drawable.ico_cloud).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.fragment_artists, container, false);
		this.rootView = rootView;
		this.refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_root);
		this.listView = (ListView) rootView.findViewById(R.id.list);
		this.refreshView.setOnFooterRefreshListener(this);
		this.refreshView.setOnRefreshListener(this);
		
		this.contentView = this.rootView.findViewById(R.id.main_content);
		
		this.emptyStub = (ViewStub) rootView.findViewById(R.id.viewstub_empty);
		// The stub is inflated at once so its error views exist for showLoadError; after
		// inflation, setVisibility on the stub is applied to the inflated layout, which is how the
		// later calls hide and show it.
		this.emptyStub.inflate();
		
		this.emptyStub.setVisibility(View.GONE);
		
		this.loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
		// The loading view stays up until the first reply or the error view replaces it.
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.sideBar = (SideBar) rootView.findViewById(R.id.sideBar);
		this.sectionTextView = (TextView) rootView.findViewById(R.id.tv_letter);
		this.sideBar.setTextView(this.sectionTextView);
		// Letters picked on the side bar scroll the list through the adapter's section positions.
		this.sideBar.setTextResultCallback(new ArtistSideBarListener(this));
		
		this.listView.setOnItemClickListener(new ArtistItemClickListener(this));
		
		this.adapter = new ArtistListAdapter(this);
		this.listView.setAdapter(this.adapter);
		
		// Mode 0 loads page 1 and is the only mode that checks the result code before showing the
		// list.
		loadArtists(0);
		
		return rootView;
	}
}
