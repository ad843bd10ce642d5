/*
 * Applies one HTTP result for a song page to SongListFragment's list and views. A success is
 * parsed with Gson into SongData. A refresh clears the list and stops the header spinner, and a
 * load more stops the footer spinner. A first load either reveals the list or shows the error
 * screen, depending on the result code. Returned songs are then appended and the adapter is
 * notified. Any exception inside onSuccess is handled exactly like a network failure.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;
import android.widget.Button;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.ToastUtil;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.SongData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Handles one song page response. mode is 0 for the first load or a retry, 1 for refresh and 2 for
 * load more. When pageIndex is 1, an error replaces the list with the error screen. Otherwise it
 * shows a toast and steps pageIndex back.
 */
final class SongRequestCallback extends RequestCallBack<String> {
    final SongListFragment fragment;

	/**
	 * Fixed at construction. It selects which spinner to stop and whether to clear the list.
	 */
	private final int mode;

	SongRequestCallback(SongListFragment fragment, int mode) {
	    this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void onFailure(HttpException error, String message) {
		// Only the spinner that started the request is stopped. Mode 0 shows its progress through
		// the loading layout instead.
		if (mode == 1) {
			fragment.refreshView.onHeaderRefreshComplete();
		} else if (mode == 2) {
			fragment.refreshView.onFooterRefreshComplete();
		}
		// At page 1 there is nothing earlier to keep, so the error screen replaces the list. For
		// example, a failed refresh has pageIndex 1 and shows the screen, while a failed load more
		// of page 4 sets pageIndex back to 3 and only shows a toast.
		if (fragment.pageIndex == 1) {
			fragment.refreshView.setVisibility(View.GONE);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.emptyStub.setVisibility(View.VISIBLE);
			// These views live in the layout inflated from emptyStub in onCreateView. This same
			// text and retry-button setup appears in each error path.
			fragment.emptyTextView = (AlmasTextView) fragment.rootView.findViewById(R.id.emptyTextView);
			fragment.emptyTextView.setText("خاتالىق كۆرۈلدى.");
			fragment.emptyHintView = (AlmasTextView) fragment.rootView.findViewById(R.id.emptyHintTextView);
			fragment.emptyHintView.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");
			Button retryBtn = (Button) fragment.rootView.findViewById(R.id.retry_button);
			retryBtn.setVisibility(View.VISIBLE);
			retryBtn.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
			retryBtn.setTypeface(AppUtils.typeface);
			// Each click on the retry button reloads with mode 0 at the current pageIndex.
			retryBtn.setOnClickListener(new SongRetryClickListener(fragment));

		} else {
			// The next load more asks for the failed page again.
			fragment.pageIndex--;
			ToastUtil.show(fragment.getActivity(), "خاتالىق كۆرۈلدى.");
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		try {
			Gson gson = new Gson();
			SongData songData = gson.fromJson(result.result, SongData.class);

			if (mode == 1) {
				// Cleared only once the response has arrived, so the old songs stay visible while
				// the refresh runs.
				fragment.songs.clear();
				fragment.refreshView.onHeaderRefreshComplete();
			} else if (mode == 2) {
				fragment.refreshView.onFooterRefreshComplete();
			} else {
				// Only the first load checks the result code, and only a result equal to "10"
				// reveals the list. A null result makes contentEquals throw into the catch block.
				if (songData != null && "10".contentEquals(songData.getResult())) {
					fragment.emptyStub.setVisibility(View.GONE);
					fragment.loadingLayout.setVisibility(View.GONE);
					fragment.refreshView.setVisibility(View.VISIBLE);
				} else {
					fragment.refreshView.setVisibility(View.GONE);
					fragment.loadingLayout.setVisibility(View.GONE);
					fragment.emptyStub.setVisibility(View.VISIBLE);
					fragment.emptyTextView = (AlmasTextView) fragment.rootView.findViewById(R.id.emptyTextView);
					fragment.emptyTextView.setText("خاتالىق كۆرۈلدى.");
					fragment.emptyHintView = (AlmasTextView) fragment.rootView.findViewById(R.id.emptyHintTextView);
					fragment.emptyHintView.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");
					Button retryBtn = (Button) fragment.rootView.findViewById(R.id.retry_button);
					retryBtn.setVisibility(View.VISIBLE);
					retryBtn.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
					retryBtn.setTypeface(AppUtils.typeface);
					retryBtn.setOnClickListener(new SongRetryClickListener(fragment));
				}
			}
			// Runs in every mode, including after the error screen has been shown. A null songData
			// throws here and goes to the catch block.
			if (songData.getData() != null && songData.getData().size() > 0) {
				fragment.songs.addAll(songData.getData());
			}
			// Needed because the adapter reads fragment.songs directly when it redraws.
			fragment.adapter.notifyDataSetChanged();
		} catch (Exception exception) {
			// Same handling as onFailure: stop the spinner that was started, then show the error
			// screen at page 1 or step back a page and show a toast.
			if (mode == 1) {
				fragment.refreshView.onHeaderRefreshComplete();
			} else if (mode == 2) {
				fragment.refreshView.onFooterRefreshComplete();
			}
			if (fragment.pageIndex == 1) {
				fragment.refreshView.setVisibility(View.GONE);
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.emptyStub.setVisibility(View.VISIBLE);
				fragment.emptyTextView = (AlmasTextView) fragment.rootView.findViewById(R.id.emptyTextView);
				fragment.emptyTextView.setText("خاتالىق كۆرۈلدى.");
				fragment.emptyHintView = (AlmasTextView) fragment.rootView.findViewById(R.id.emptyHintTextView);
				fragment.emptyHintView.setText("\u0645\u06c7\u0646\u0627\u0633\u0649\u06cb\u06d5\u062a\u0644\u0649\u0643 \u0626\u06c7\u0686\u06c7\u0631 \u064a\u0648\u0642 \u064a\u0627\u0643\u0649 \u062a\u0648\u0631 \u06be\u0627\u0644\u0649\u062a\u0649\u062f\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631.\u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad");
				Button retryBtn = (Button) fragment.rootView.findViewById(R.id.retry_button);
				retryBtn.setVisibility(View.VISIBLE);
				retryBtn.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
				retryBtn.setTypeface(AppUtils.typeface);
				retryBtn.setOnClickListener(new SongRetryClickListener(fragment));
			} else {
				// Steps back so that the next load more asks for the same page again.
				fragment.pageIndex--;
				ToastUtil.show(fragment.getActivity(), "خاتالىق كۆرۈلدى.");
			}
		}
	}
}
