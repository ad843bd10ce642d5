/*
 * HTTP callback whose JSON reply, with result and msg, decides MiMa_Activity's next step. Result
 * "10" moves it to step 2, the same step PasswordChangeCallback falls back to, with the button
 * relabelled. Any failure sets step -1 with the other button label.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class PasswordCodeCallback extends RequestCallBack<String> {
    final MiMa_Activity activity;

    PasswordCodeCallback(MiMa_Activity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // step -1 and this label are shared by all three failure paths: HTTP error, a result other
        // than "10", and an unreadable reply.
        activity.step = -1;
        activity.nextButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
        activity.nextButton.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.message).setVisibility(View.GONE);
        ToastUtil.show(activity, "\u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649.");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject data = new JSONObject(responseInfo.result);
            String result = data.getString("result");
            String message = data.getString("msg");

            if ("10".equals(result)) {
                // Success advances to step 2 and shows the button with the same label that
                // PasswordChangeCallback restores on its failures.
                activity.step = 2;
                activity.nextButton.setText("\ufe8b\ufbda\ufeaf\ufb94\ufeea\ufead\ufe97\ufbe9\ufeb6");
                activity.nextButton.setVisibility(View.VISIBLE);
                // The message view is hidden on every path of both callbacks.
                activity.findViewById(R.id.message).setVisibility(View.GONE);
                ToastUtil.show(activity, "\u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0626\u06c7\u062a\u06c7\u0642\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649.");
            } else {
                activity.step = -1;
                activity.nextButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.message).setVisibility(View.GONE);
                // For any result other than "10", the server's msg text is shown unchanged.
                ToastUtil.show(activity, message);
            }
        } catch (Exception e) {
            // Unlike PasswordChangeCallback, this catch prints no stack trace.
            activity.step = -1;
            activity.nextButton.setText("\ufed7\ufe8e\ufef3\ufe98\ufbe9\ufefc\ufeb5");
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.message).setVisibility(View.GONE);
            ToastUtil.show(activity, "\u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649.");
        }
    }

}
