/*
 * Fills HotActivity's tab pager from the menu request's JSON reply. A parsed result of "10"
 * appends any returned menus to menuList, hides contentView, reveals the tab indicator and pager,
 * and selects the last tab. Any other path, including a transport failure, ends in showErrorView.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.unicommusic.item.MenuData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class HotMenuCallback extends RequestCallBack<String> {
    final HotActivity activity;

    HotMenuCallback(HotActivity activity) {
        super();
        this.activity   = activity;
    }

    @Override 
    public final void onFailure(HttpException error, String msg) {
        this.activity.showErrorView();
    }

    /**
     * Overridden empty, so download progress is ignored.
     */
    @Override 
    public final void onLoading(long total, long current, boolean isUploading) {
    }

    @Override 
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try{
            Gson gson	= new Gson();
            MenuData data        = gson.fromJson(responseInfo.result, MenuData.class);
            if(data != null && "10".contentEquals(data.getResult())){
                // A "10" reply whose data is null still reveals the pager, showing whatever
                // menuList already held.
                if(data.getData() != null){
                    this.activity.menuList.addAll(data.getData());
                }
                this.activity.contentView.setVisibility(View.GONE);
                this.activity.tabIndicator.setVisibility(View.VISIBLE);
                this.activity.viewPager.setVisibility(View.VISIBLE);
                this.activity.tabIndicator.notifyDataSetChanged();
                // Selects the last page; with 3 pages getCount() - 1 gives index 2.
                this.activity.tabIndicator.setCurrentItem(this.activity.pagerAdapter.getCount() - 1);
                this.activity.pagerAdapter.notifyDataSetChanged();
            } else {
                // A missing or non-"10" result and any exception all lead to showErrorView.
                this.activity.showErrorView();
            }
        } catch(Exception e){
            this.activity.showErrorView();
        }
    }
}
