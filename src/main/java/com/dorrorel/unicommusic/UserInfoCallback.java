/*
 * Parses the reply to the user info request for GeRenZiLiao_Activity. A parsed result of "10"
 * stores the returned user on the activity and calls showUserInfo. A transport failure, any other
 * result or an exception calls showError instead. Before parsing it shows scrollView and hides
 * contentLayout and emptyStub, the reverse of ProfileRetryClickListener.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.unicommusic.item.UserInfo;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class UserInfoCallback extends RequestCallBack<String> {
    final GeRenZiLiao_Activity activity;

    private final int mode; //0: get 1: update

    UserInfoCallback(GeRenZiLiao_Activity activity) {
        super();
        this.activity   = activity;
        // The only constructor fixes mode at 0, so showUserInfo always receives 0 from here.
        this.mode       = 0;
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        this.activity.showError();
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try{
            // The views are switched before parsing, so showError runs after this switch when the
            // reply turns out bad.
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.emptyStub.setVisibility(View.GONE);
            Gson gson       = new Gson();
            UserInfo rData = gson.fromJson(responseInfo.result, UserInfo.class);
            if(rData != null && "10".contentEquals(rData.getResult())){
                this.activity.user = rData.getData();
                this.activity.showUserInfo(this.mode);
            } else {
                this.activity.showError();
            }
        } catch (Exception e) {
            this.activity.showError();
            e.printStackTrace();
        }
    }

}
