/*
 * Receives the result of the album collect request posted by AlbumBuyItemClickListener, and
 * reaches the activity through outer.outer. onStart shows the activity's loading dialog. onSuccess
 * and onFailure both dismiss that dialog before showing a toast.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class AlbumBuyRequestCallback extends RequestCallBack {
    final AlbumBuyItemClickListener outer;

    AlbumBuyRequestCallback(AlbumBuyItemClickListener albumbuyitemclicklistener) {
        outer = albumbuyitemclicklistener;
    }

    /**
     * Checking isShowing first means a dialog that is missing or already closed is left alone.
     */
    public final void onFailure(HttpException httpexception, String s) {
        if (outer.outer.activity.loadingDialog != null && outer.outer.activity.loadingDialog.isShowing())
             outer.outer.activity.loadingDialog.dismiss();
        ToastUtil.show(outer.outer.activity, "\u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649.");
    }

    public final void onStart() {
        // Exceptions from showing the loading dialog are ignored, so the request goes ahead
        // without it.
        try {
            outer.outer.activity.showLoading();
            outer.outer.activity.loadingDialog.show();
        } catch (Exception exception) {
        }
    }

    public final void onSuccess(ResponseInfo responseinfo) {
        try {
            if (outer.outer.activity.loadingDialog != null && outer.outer.activity.loadingDialog.isShowing())
                 outer.outer.activity.loadingDialog.dismiss();
            // The response body is parsed as a JSON object. A result of "10" shows a fixed toast.
            // Any other value shows the server's msg field, with duration argument 1. A parse
            // error is swallowed, and then no toast appears.
            JSONObject jsonobject = new JSONObject((String) responseinfo.result);
            if ("10".equals(jsonobject.optString("result")))
                ToastUtil.show(outer.outer.activity, "\u0633\u0627\u0642\u0644\u0627\u0646\u062f\u0649.");
            else
                ToastUtil.show(outer.outer.activity, jsonobject.optString("msg"), 1);
        } catch (Exception exception) {
        }
    }
}
