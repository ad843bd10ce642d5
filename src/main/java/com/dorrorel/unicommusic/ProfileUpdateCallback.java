/*
 * Reacts to the profile update request for GeRenZiLiao_Activity. onStart shows the loading dialog,
 * and onSuccess and onFailure each dismiss it first if it is still showing. A JSON "result" other
 * than "10" shows the server's "msg" as a long toast. "10" shows a fixed message and redraws the
 * profile. Transport failures and unparsable replies show the network error text.
 */
package com.dorrorel.unicommusic;

import android.widget.Toast;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class ProfileUpdateCallback extends RequestCallBack<String> {
    final GeRenZiLiao_Activity activity;

    ProfileUpdateCallback(GeRenZiLiao_Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
            this.activity.loadingDialog.dismiss();
        }
        // -1 is passed as the duration here, unlike Toast.LENGTH_LONG used for server messages
        // below.
        ToastUtil.show(this.activity, this.activity.getString(R.string.network_error), -1);
    }

    @Override 
    public final void onStart() {
        this.activity.showLoadingDialog();
    }

    @Override 
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        
        try{
            if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
                this.activity.loadingDialog.dismiss();
            }
            // A body that is not a JSON object throws JSONException, which the catch turns into
            // the network error toast.
            JSONObject json = new JSONObject(responseInfo.result);
            // optString returns "" for a missing key, so a reply without "result" takes the error
            // branch and shows its "msg", itself "" when absent.
            String resultStr = json.optString("result");
            String msg = "";
            if(!"10".equals(resultStr)){
                msg = json.optString("msg");
                ToastUtil.show(this.activity, msg, Toast.LENGTH_LONG);
            } else {
                msg = "ئۆزگەرتىلدى";
                ToastUtil.show(this.activity, msg, Toast.LENGTH_LONG);
                // Only a successful update calls showUserInfo, with mode 1.
                this.activity.showUserInfo(1);
            }
        } catch(Exception e){
            ToastUtil.show(this.activity, this.activity.getString(R.string.network_error), -1);
        }
    }
}
