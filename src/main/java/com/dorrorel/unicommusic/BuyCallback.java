/*
 * Receives the server reply to a purchase request from MusicListDetailActivity, and both outcomes
 * first dismiss the activity's loading dialog. On result "10" it marks either the song at position
 * (type "music") or the whole album as bought in the activity's in-memory data, so later play
 * clicks skip the purchase dialog. Any other result shows the server's msg, and unreadable JSON
 * shows the generic error toast.
 */
package com.dorrorel.unicommusic;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class BuyCallback extends RequestCallBack<String> {
    final MusicListDetailActivity activity;
    private final String type;
    /**
     * Index into activity.songs. It only selects a song when type is "music".
     */
    private final int position;

    BuyCallback(MusicListDetailActivity _activity, String _type, int _position) {
        this.activity = _activity;
        this.type = _type;
        this.position = _position;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // 取消loading
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        ToastUtil.show(activity, "\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 \u060c\u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // 取消loading
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        try {
            JSONObject data = new JSONObject(responseInfo.result);
            // getString throws when "result" or "msg" is missing, which lands in the catch and
            // shows the generic error toast.
            String result = data.getString("result");
            String message = data.getString("msg");
            // Only result "10" counts as success. The bought flag is changed on the in-memory song
            // or album only.
            if ("10".equals(result)) {
                // 修改为已购买
                if ("music".equals(type))
                    activity.songs.get(position).setIsbuy(1);
                else
                    activity.album.setIsbuy("1");
                System.out.println("----" + activity.album);
                System.out.println("----" + activity.songs.get(position));
                // 购买成功
                ToastUtil.show(activity, "\u0633\u06d0\u062a\u06cb\u0649\u0644\u0649\u0634 \u0645\u06c7\u06cb\u06d5\u067e\u0649\u0642\u0649\u064a\u06d5\u062a\u0644\u0649\u0643 \u0628\u0648\u0644\u062f\u0649");
            } else {
                // 提示用户
                ToastUtil.show(activity, message);
            }
        } catch (Exception e) {
            ToastUtil.show(activity, "\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 \u060c\u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad");
        }
    }
}
