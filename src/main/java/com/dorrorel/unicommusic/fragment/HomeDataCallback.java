/*
 * Handles the response to loadData's request. On success it parses the JSON into a TreeNode. When
 * the result code is "10" and data is present, it builds the optional banner header, installs
 * TreeNodeAdapter, expands the groups and replaces the loading indicator with the list. Any other
 * result, an exception in that path, or a network failure ends in the same error view: list and
 * indicator hidden, the inflated stub shown with fixed title and message texts, and a retry button
 * wired to RetryClickListener.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.TreeNode;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class HomeDataCallback extends RequestCallBack<String> {
	HomeDataCallback(ExpandableHomeFragment expandableHomeFragment) {
		this.fragment = expandableHomeFragment;
	}

	final ExpandableHomeFragment	fragment;

	@Override
	public void onFailure(HttpException error, String message) {
		// The list and the indicator are hidden before the stub is shown, so the error view is the
		// only visible content.
		fragment.listView.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.loadingStub.setVisibility(View.VISIBLE);
		// These views exist because onCreateView inflated the stub up front; each call looks them
		// up again and stores them on the fragment.
		fragment.emptyTitle = (AlmasTextView) fragment.rootView
				.findViewById(R.id.emptyTextTitle);
		fragment.emptyTitle
				.setText("\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");
		fragment.emptyMessage = (AlmasTextView) fragment.rootView
				.findViewById(R.id.emptyTextMessage);
		fragment.emptyMessage
				.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");

		// The button is made visible here and gets a new RetryClickListener each time, replacing
		// any earlier one.
		Button retryBtn = (Button) fragment.rootView.findViewById(R.id.retryBtn);
		retryBtn.setVisibility(View.VISIBLE);
		retryBtn.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
		retryBtn.setTypeface(AppUtils.typeface);
		retryBtn.setOnClickListener(new RetryClickListener(
				fragment));
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			// Gson maps the body onto TreeNode. Malformed JSON throws and reaches the outer catch,
			// which shows the error view.
			final TreeNode treeNode = new Gson().fromJson(responseInfo.result,
					TreeNode.class);
			// Success requires a non-null result, code "10" and non-null data; anything else goes
			// to the error branch.
			if (treeNode != null
					&& "10".contentEquals(treeNode.getResult())
					&& treeNode.getData() != null) {
				// The banner header is added only when the response carries scroller albums. An
				// empty scroller list still adds a header, with no pages.
				if (treeNode.getScroller() != null) {
					LayoutInflater inflaterheader = (LayoutInflater) fragment
							.getActivity().getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);
					fragment.headerView = inflaterheader.inflate(
							R.layout.viewpager_layout, null);
					// The header is added before setAdapter is called below, the order that older
					// ListView versions require.
					fragment.listView.addHeaderView(fragment.headerView, null, false);
					// Failures in the banner setup are printed and swallowed here, so the list
					// below is still built even if the header is only partly filled.
					try {
						fragment.bannerAlbums = treeNode.getScroller();
						final int count = fragment.bannerAlbums.size();
						fragment.dots = new ImageView[count];
						// Each banner image fills the width and is 200 pixels high.
						LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, 200);
						fragment.bannerPager = (ViewPager) fragment.headerView
								.findViewById(R.id.viewpager);
						// If setBannerContainer was never called, this throws, the catch below
						// takes it, and the banner stops at this point.
						fragment.bannerContainer.setChildViewPager(fragment.bannerPager);
						fragment.dotsContainer = (LinearLayout) fragment.headerView
								.findViewById(R.id.viewGroup);
						fragment.bannerIndex = 0;
						for (int i = 0; i < count; i++) {
							ImageView dotImageView = new ImageView(fragment
									.getActivity());
							// Each dot is 8 by 8 pixels, and the dot at bannerIndex, which is 0,
							// starts out focused.
							dotImageView.setLayoutParams(new LinearLayout.LayoutParams(8, 8));
							fragment.dots[i] = dotImageView;
							if (i == fragment.bannerIndex) {
								fragment.dots[i]
										.setBackgroundResource(R.drawable.dot_focused);
							} else {
								fragment.dots[i]
										.setBackgroundResource(R.drawable.dot);
							}
							ImageView iv = new ImageView(fragment
									.getActivity());
							iv.setLayoutParams(mParams);
							iv.setImageResource(R.drawable.banner_default);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							fragment.bannerViews.add(iv);
							iv.setOnClickListener(new AlbumClickListener(
									fragment));
							// The tag is the page index, which AlbumClickListener parses back
							// through toString to find the album.
							iv.setTag(i);
							fragment.dotsContainer.addView(dotImageView);
						}
						// The pager adapter is given the fragment only after the loop has filled
						// bannerViews.
						fragment.bannerAdapter = new HomePagerAdapter(
								fragment);
						fragment.bannerPager
								.setAdapter(fragment.bannerAdapter);
						ImageLoader imageLoader = ImageLoader.getInstance();
					// The banner uses its own options, cached in memory and on disc, scaled
					// exactly and in ARGB_8888, unlike the fragment's RGB_565 defaults.
					DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
							.cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.EXACTLY)
							.bitmapConfig(Bitmap.Config.ARGB_8888).build();
						for (int i = 0; i < count; i++) {
							ImageView bannerView = (ImageView) fragment.bannerViews.get(i);
							// Each loaded image replaces the banner_default placeholder set in the
							// first loop, with view i paired with album i.
							imageLoader.displayImage(fragment.bannerAlbums
									.get(i).getIcon_url(), bannerView, displayOptions);
						}
						// Starts the auto-advance; from then on BannerHandler posts itself again
						// every 5000 ms.
						fragment.bannerHandler.sendEmptyMessageDelayed(1, 5000);
						fragment.bannerPager
								.setOnPageChangeListener(new BannerPageChangeListener(fragment));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Creating the adapter resets fragment.treeNodes to an empty list, and
				// setTreeNodes below then replaces it with the parsed groups.
				fragment.adapter = new TreeNodeAdapter(fragment);
				fragment.listView.setGroupIndicator(null);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.clearFocus();
				// Group clicks go to the fragment, which opens the group's category instead of
				// collapsing the group.
				fragment.listView.setOnGroupClickListener(fragment);
				fragment.adapter.setTreeNodes(treeNode.getData());
				fragment.adapter.notifyDataSetChanged();
				final int count = fragment.listView.getCount();
				// Expanding the groups lets each album grid show without a tap.
				for (int i = 0; i < count; i++) {
					fragment.listView.expandGroup(i);
				}
				// The reverse of the error path: the stub and indicator are hidden and the list is
				// shown.
				fragment.loadingStub.setVisibility(View.GONE);
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.listView.clearFocus();
			} else {
				// A result code other than "10", or missing data, shows the same error view as
				// onFailure, so the user can retry.
				fragment.listView.setVisibility(View.GONE);
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.loadingStub.setVisibility(View.VISIBLE);
				fragment.emptyTitle = (AlmasTextView) fragment.rootView
						.findViewById(R.id.emptyTextTitle);
				fragment.emptyTitle
						.setText("\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");
				fragment.emptyMessage = (AlmasTextView) fragment.rootView
						.findViewById(R.id.emptyTextMessage);
				fragment.emptyMessage
						.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");
				Button retryBtn = (Button) fragment.rootView.findViewById(R.id.retryBtn);
				retryBtn.setVisibility(View.VISIBLE);
				retryBtn.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
				retryBtn.setTypeface(AppUtils.typeface);
				retryBtn.setOnClickListener(new RetryClickListener(fragment));
			}
		} catch (Exception e) {
			// Any exception outside the banner block, such as a parse error, shows the same error
			// view.
			fragment.listView.setVisibility(View.GONE);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.loadingStub.setVisibility(View.VISIBLE);
			fragment.emptyTitle = (AlmasTextView) fragment.rootView
					.findViewById(R.id.emptyTextTitle);
			fragment.emptyTitle
					.setText("\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");
			fragment.emptyMessage = (AlmasTextView) fragment.rootView
					.findViewById(R.id.emptyTextMessage);
			fragment.emptyMessage
					.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");

			Button retryBtn = (Button) fragment.rootView.findViewById(R.id.retryBtn);
			retryBtn.setVisibility(View.VISIBLE);
			retryBtn.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
			retryBtn.setTypeface(AppUtils.typeface);
			retryBtn.setOnClickListener(new RetryClickListener(
					fragment));
		}
	}
}
