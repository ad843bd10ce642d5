/*
 * Reacts to the profile save request for GeRenZiLiao_Edit_Activity. onStart shows the progress
 * dialog, and onSuccess and onFailure each dismiss it first if it is still showing. A JSON
 * "result" other than "10" shows the server's "msg" as a long toast and leaves the screen open.
 * "10" shows a fixed message, sets result code 3008 and finishes the activity. Network errors and
 * unparsable replies show the network error text.
 */
package com.dorrorel.unicommusic;

import android.widget.Toast;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class SaveProfileCallback extends RequestCallBack<String> {
    final GeRenZiLiao_Edit_Activity activity;

    SaveProfileCallback(GeRenZiLiao_Edit_Activity activity) {
        super();
        this.activity =activity;
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()){
            this.activity.progressDialog.dismiss();
        }
        ToastUtil.show(this.activity, this.activity.getString(R.string.network_error), -1);
    }

    @Override 
    public final void onStart() {
        this.activity.showProgressDialog();
    }

    @Override 
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try{
            if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()){
                this.activity.progressDialog.dismiss();
            }
            // A body that is not a JSON object throws JSONException, which the catch turns into
            // the network error toast.
            JSONObject json = new JSONObject(responseInfo.result);
            String resultStr = json.optString("result");
            String msg = "";
            if(!"10".equals(resultStr)){
                msg = json.optString("msg");
                ToastUtil.show(this.activity, msg, Toast.LENGTH_LONG);
            } else {
                msg = "ئۆزگەرتىلدى";
                ToastUtil.show(this.activity, msg, Toast.LENGTH_LONG);
                // setResult comes before finish so the activity that started this one receives
                // 3008.
                this.activity.setResult(3008);
                this.activity.finish();
            }
            
        } catch(Exception e){
            ToastUtil.show(this.activity, this.activity.getString(R.string.network_error), -1);
        }
    }
}
