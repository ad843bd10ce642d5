/*
 * Applies one page of album-detail results to MusicListDetailActivity. It parses the JSON into
 * DetailsData, replaces the activity's album when one is sent, clears the song list on page 1,
 * swaps the loading and error views for the list when the result is "10", then appends the songs
 * and refreshes the adapter. An empty page beyond the first undoes the page increment; failures
 * show the error view on page 1 and a toast on later pages.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.unicommusic.item.DetailsData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class DetailsCallback extends RequestCallBack<String> {
    /**
     * Captured at construction, so later changes to activity.page do not change how this response
     * is applied. The error paths read the live activity.page instead.
     */
    private final int page;
    final MusicListDetailActivity activity;

    DetailsCallback(MusicListDetailActivity _activity) {
        this.activity = _activity;
        this.page = _activity.page;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        error.printStackTrace();
        if (activity.page == 1) {
            // 没有加载到任何数据，提示
            MusicListDetailActivity.showErrorView(activity, true);
        } else {
            ToastUtil.show(activity, "\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            final DetailsData data = new Gson().fromJson(
                    responseInfo.result, DetailsData.class);
            if (null != data) {
                if (data.getCddata() != null) {
                    activity.album = data.getCddata();
                }
            }
            // Only page 1 clears the list, which lets later pages append to it.
            if (page == 1) {
                activity.songs.clear();
            }
            // Page 2 leaves the visible views unchanged. Every other page shows either the list
            // (result "10") or the error view.
            if (page != 2) {
                if (null != data && "10".contentEquals(data.getResult())) {
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.viewStub.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                } else {
                    // 没有数据
                    MusicListDetailActivity.showErrorView(activity, true);
                }
            }
            if (null == data || data.getData() == null
                    || data.getData().size() <= 0) {
                if (activity.page == 1) {
                    // 没有加载到任何数据，提示
                    MusicListDetailActivity.showErrorView(activity, false);
                } else {
                    // Rolls the counter back, for example from 3 to 2, so the page number again
                    // matches the last page that returned songs.
                    activity.page--;
                    // 再也没有数据
                    ToastUtil.show(activity, "\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");
                }
            } else {
                activity.songs.addAll(data.getData());
            }
            // Runs on empty results too, so a cleared first page is redrawn.
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.page == 1) {
                // 没有加载到任何数据，提示
                MusicListDetailActivity.showErrorView(activity, true);
            } else {
                ToastUtil.show(activity, "\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649.");
            }
        }
    }
}
