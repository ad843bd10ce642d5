/*
 * Shows a list of recommended categories. onCreate prepares the item list and the cover-image
 * options. onCreateView builds the list, the hidden error view and the visible loading view,
 * attaches the adapter and item-click listener, and calls loadCategories. That method POSTs a
 * signed listRecommend request and hands the response to CategoryRequestCallback, which is given
 * this fragment. showLoadError replaces the loading view with the error texts and a retry button,
 * and works only after onCreateView has run.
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

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.base.BaseFragment;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.CatigoryData;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public final class CategoryFragment extends BaseFragment {
	
	ListView listView;
	View rootView;
	ViewStub emptyStub;
	LinearLayout loadingLayout;
	AlmasTextView errorTitleText;
	AlmasTextView errorMessageText;
	List<CatigoryData.Item> itemList;
	ArrayList<Integer> categoryTypes;
	LayoutInflater inflater;
	CategoryAdapter adapter;
    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    ImageLoadingListener loadingListener = new CategoryFadeInListener();
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		itemList = new ArrayList<CatigoryData.Item>();
		imageLoader = ImageLoader.getInstance();
		// The stub, empty-URI and failure images are all the default album art. RGB_565 stores 2
		// bytes per pixel instead of ARGB_8888's 4, so a 200×200 cover takes 80,000 bytes rather
		// than 160,000.
		imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_album_art)
			.showImageForEmptyUri(R.drawable.default_album_art)
			.showImageOnFail(R.drawable.default_album_art)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}

	/**
	 * Each call builds a new HttpUtils and a new callback, so every retry sends a fresh request.
	 */
	final void loadCategories() {
		HttpUtils httpUtils = new HttpUtils();
		SignedParams listSignedParams = ApiRequests.listRecommend();
		httpUtils.send(HttpMethod.POST, ApiRequests.getBaseUrl(), listSignedParams, new CategoryRequestCallback(this));
	}

	// shows the error view with a retry button in place of the loading view
	static void showLoadError(CategoryFragment fragment) {
		// Static, and it reads rootView, loadingLayout and emptyStub, so it must run after
		// onCreateView has filled those fields.
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.emptyStub.setVisibility(View.VISIBLE);
		fragment.errorTitleText = (AlmasTextView) fragment.rootView.findViewById(R.id.error_title);
		fragment.errorTitleText.setText("خاتالىق كۆرۈلدى.");
		fragment.errorMessageText = (AlmasTextView) fragment.rootView.findViewById(R.id.error_message);
		fragment.errorMessageText.setText("مۇناسىۋەتلىك ئۇچۇر يوق ياكى تور ھالىتىدە مەسىلە بار.تەكشۈرۈپ قايتا سىناپ بېقىڭ");
		Button retryButton = (Button) fragment.rootView.findViewById(R.id.retry_button);
		retryButton.setVisibility(View.VISIBLE);
		retryButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		retryButton.setTypeface(AppUtils.typeface);
		retryButton.setOnClickListener(new CategoryRetryClickListener(fragment));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("onCreateView");
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_category, container, false);

		listView = (ListView) rootView.findViewById(R.id.category_list);
		emptyStub = (ViewStub) rootView.findViewById(R.id.empty_view);
		// Inflating the stub at once puts error_title, error_message and retry_button into
		// rootView, where showLoadError looks them up. Once a ViewStub has been inflated, its
		// setVisibility calls apply to the inflated view, which is why showLoadError can show the
		// error view through emptyStub.
		emptyStub.inflate();
		emptyStub.setVisibility(View.GONE);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading);
		loadingLayout.setVisibility(View.VISIBLE);

		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		adapter = new CategoryAdapter(this);
		listView.setAdapter(adapter);
		// The request is sent every time the view is created, not once per fragment.
		loadCategories();

		return rootView;
	}
}
