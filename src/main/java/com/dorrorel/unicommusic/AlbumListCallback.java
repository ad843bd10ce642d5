/*
 * Handles the reply to an album list request for AlbumGrimActivity, writing directly into the
 * activity's albums list, adapter, refreshView, placeholderView and page counter. The mode passed
 * at construction picks the path. Mode 1 clears albums and ends the header refresh. Mode 2 ends
 * the footer refresh. Mode 0 either reveals the list or the error layout. Albums parsed from a
 * successful reply are added and the adapter is told to redraw, while an exception while parsing
 * or updating is swallowed without any visible change beyond what already ran.
 */
package com.dorrorel.unicommusic;

import android.view.View;
import android.view.ViewStub;

import com.dorrorel.unicommusic.item.AlbumData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class AlbumListCallback extends RequestCallBack<String> {
    private final int mode; //0: init 1: refresh 2: loadmore

    final AlbumGrimActivity activity;

    AlbumListCallback(AlbumGrimActivity activity, int mode) {
        super();
        this.activity   = activity;
        this.mode       = mode;
    }

    @Override 
    public final void onFailure(HttpException error, String msg) {
        this.activity.placeholderView.setVisibility(View.GONE);
        // Modes 1 and 2 end the header or footer refresh that started the request; mode 0 needs no
        // such call and only hides the placeholder.
        if(this.mode == 1){
            this.activity.refreshView.onHeaderRefreshComplete();
        } else if(this.mode == 2){
            this.activity.refreshView.onFooterRefreshComplete();
            // The next load-more asks for the failed page again.
            this.activity.page--;
        }
        // After the first failure the stub is replaced by its layout, which then stays shown.
        ViewStub errorStub = (ViewStub)this.activity.findViewById(R.id.reg_error_stub);
        if(errorStub != null){
            errorStub.inflate();
        }
    }

    @Override 
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        AlbumData data = null;
        try{
            Gson gson	= new Gson();
            data        = gson.fromJson(responseInfo.result, AlbumData.class);
            if(this.mode == 1){
                this.activity.albums.clear();
                this.activity.refreshView.onHeaderRefreshComplete();
            } else if(this.mode == 2){
                this.activity.refreshView.onFooterRefreshComplete();
            } else {
                // On the first load the list is shown only when the parsed result is "10"; any
                // other result swaps the placeholder for the error layout.
                if(data != null && "10".contentEquals(data.getResult())){
                    this.activity.placeholderView.setVisibility(View.GONE);
                    this.activity.refreshView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.placeholderView.setVisibility(View.GONE);
                    ((ViewStub)this.activity.findViewById(R.id.reg_error_stub)).inflate();
                }
            }
            
            // In mode 1 albums was emptied above, so a refresh replaces the list, while modes 0
            // and 2 append; for example 20 shown albums plus a 20-item page give 40 after a
            // load-more.
            if(data.getData() != null && data.getData().size() > 0){
                this.activity.albums.addAll(data.getData());
            }
            this.activity.adapter.notifyDataSetChanged();
        } catch(Exception e){
            
        }
    }
}
