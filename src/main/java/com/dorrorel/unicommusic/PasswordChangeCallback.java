/*
 * HTTP callback for a request made from MiMa_Activity, whose reply is JSON holding result and msg.
 * On result "10" it saves phoneNumber, shows a toast, hands the number back with result code 100
 * and finishes. Every other outcome puts the activity back at step 2 with the next button shown
 * and the message view hidden, so the user can submit again. These outcomes are an HTTP failure,
 * another result code, or a reply that cannot be read.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

import com.dorrorel.View.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class PasswordChangeCallback extends RequestCallBack<String> {
    final MiMa_Activity activity;

    PasswordChangeCallback(MiMa_Activity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // step 2 with this button literal returns the screen to the state PasswordCodeCallback
        // sets after its own success.
        activity.step = 2;
        activity.nextButton.setText("\ufe8b\ufbda\ufeaf\ufb94\ufeea\ufead\ufe97\ufbe9\ufeb6");
        activity.nextButton.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.message).setVisibility(View.GONE);
        ToastUtil.show(activity, "\u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649.");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            System.out.println("arg0.result" + responseInfo.result);
            JSONObject data = new JSONObject(responseInfo.result);
            // getString throws if either key is missing, which lands in the catch below just like
            // a parse error.
            String result = data.getString("result");
            String message = data.getString("msg");

            if ("10".equals(result)) {
                // Saved in the activity's prefs under the key userisdn before the screen closes.
                activity.prefs.writeString("userisdn", activity.phoneNumber);
                ToastUtil.show(activity, " \u0626\u06c7\u062a\u06c7\u0642\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649");
                // 登录
                Intent intent = new Intent();
                intent.putExtra("userNumber", activity.phoneNumber);
                // The screen that started this one receives result code 100 with the extra
                // userNumber.
                activity.setResult(100, intent);
                activity.finish();
            } else {
                activity.step = 2;
                activity.nextButton.setText("\ufe8b\ufbda\ufeaf\ufb94\ufeea\ufead\ufe97\ufbe9\ufeb6");
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.message).setVisibility(View.GONE);
                // For any result other than "10", the server's own msg is shown unchanged.
                ToastUtil.show(activity, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.step = 2;
            activity.nextButton.setText("\ufe8b\ufbda\ufeaf\ufb94\ufeea\ufead\ufe97\ufbe9\ufeb6");
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.message).setVisibility(View.GONE);
            // An unreadable reply recovers exactly as onFailure does, but with a different toast.
            ToastUtil.show(activity, " \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649");
        }
    }
}
