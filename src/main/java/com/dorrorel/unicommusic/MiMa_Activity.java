/*
 * Runs the password change screen, where the user enters a phone number, a name, the new password
 * twice and a verification code. The server is asked first for a code and then to apply the
 * change. onCreate binds the views, fills the phone field from the stored user number and hides
 * the code row; clicks go to BackOrEditListener and PasswordActionListener. validateInput checks
 * the form and copies the trimmed phone into phoneNumber, which requestVerificationCode and
 * submitPasswordChange send; replies go to PasswordCodeCallback and PasswordChangeCallback.
 */
package com.dorrorel.unicommusic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.ToastUtil;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class MiMa_Activity extends AlmasActivity {
    /**
     * Fields without a modifier are package-private, so the same-package listener and callback
     * classes can reach them.
     */
    EditText phoneEdit;
    EditText codeEdit;
    Button nextButton;
    RelativeLayout codeLayout;
    PrefsHelper prefs;
    RelativeLayout rootLayout;
    int step = 1;
    String phoneNumber = "";
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    private EditText nameEdit;
    private View.OnClickListener backListener = new BackOrEditListener(this);
    private View.OnClickListener submitListener = new PasswordActionListener(this);

    /**
     * 检查输入.
     */
    static boolean validateInput(MiMa_Activity activity) {
        // Returns true only when the phone passes AppUtils.isMobileNumber, both trimmed passwords
        // have at least 6 characters, and the two match; each failure shows its own toast.
        // Example: "abc123" and "abc124" pass the length check but fail the match.
        boolean valid = false;
        if (activity.phoneEdit.getText() != null && activity.newPasswordEdit.getText() != null
                && activity.confirmPasswordEdit.getText() != null) {
            // phoneNumber is written even when validation later fails.
            activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
            String password = activity.newPasswordEdit.getText().toString().trim();
            String confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
            if (!AppUtils.isMobileNumber(activity.phoneNumber)) {
                ToastUtil.show(activity,
                        "\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649 \u062e\u0627\u062a\u0627");
            } else if (password.length() >= 6 && confirmPassword.length() >= 6) {
                if (!password.contentEquals(confirmPassword)) {
                    ToastUtil.show(activity,
                            "\u0626\u0649\u0643\u0643\u0649 \u0645\u06d5\u062e\u067e\u0649\u064a \u0646\u0648\u0645\u06c7\u0631 \u0626\u0648\u062e\u0634\u0627\u0634 \u0626\u06d5\u0645\u06d5\u0633");
                } else {
                    valid = true;
                }
            } else {
                ToastUtil.show(activity,
                        "\u0645\u06d5\u062e\u067e\u0649\u064a \u0646\u0648\u0645\u06c7\u0631 6 \u062e\u0627\u0646\u062f\u0649\u0646 \u0686\u0648\u06ad \u0628\u0648\u0644\u06c7\u0634\u0649 \u0643\u06d0\u0631\u06d5\u0643");
            }
        } else {
            ToastUtil.show(activity,
                    "\u0626\u06c7\u0686\u06c7\u0631\u0646\u0649 \u062a\u0648\u0644\u06c7\u0642 \u062a\u0648\u0634\u0642\u06c7\u0632\u06c7\u06ad");
        }
        return valid;
    }

    /**
     * 发送验证码.
     */
    public final void requestVerificationCode() {
        // Stores the phone text trimmed, as validateInput takes it.
        phoneNumber = phoneEdit.getText().toString().trim();
        // The button is hidden and the message view shown while the request runs, so the user
        // cannot tap again until the callback acts.
        nextButton.setVisibility(View.GONE);
        codeEdit.setText("");
        findViewById(R.id.message).setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils();
        SignedParams params = ApiRequests.requestVerificationCode(phoneNumber);
        httpUtils.send(HttpMethod.POST,
                ApiRequests.getBaseUrl(), params,
                new PasswordCodeCallback(this));
    }

    /**
     * 提交修改.
     */
    public final void submitPasswordChange(boolean showError) {
        // With showError true, an empty phoneNumber or a trimmed code shorter than 6 characters
        // stops here with a toast; with false these checks are skipped and the request is sent as
        // is.
        if (showError) {
            if (phoneNumber.length() == 0
                    || codeEdit.getText() == null || codeEdit.getText().toString().trim().length() < 6) {
                ToastUtil.show(MiMa_Activity.this,
                        "\u0626\u06c7\u0686\u06c7\u0631\u0646\u0649 \u062a\u0648\u0644\u06c7\u0642 \u062a\u0648\u0634\u0642\u06c7\u0632\u06c7\u06ad");
                return;
            }

        }
        nextButton.setVisibility(View.GONE);
        findViewById(R.id.message).setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils();
        // Name, new password and code are read and trimmed at send time; the confirm field is not
        // sent, and only validateInput checks that it matches.
        SignedParams params = ApiRequests.changePassword(phoneNumber, nameEdit.getText().toString().trim(), newPasswordEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
        httpUtils.send(HttpMethod.POST,
                ApiRequests.getBaseUrl(), params,
                new PasswordChangeCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // step restarts at 1 for each new instance of the screen.
        step = 1;
        setContentView(R.layout.mima_activity);

        AlmasTextView header = (AlmasTextView) findViewById(R.id.header);
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.edit).setVisibility(View.GONE);
        nextButton = (Button) findViewById(R.id.mima_submit);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setTypeface(AppUtils.typeface);
        nextButton.setText("كەينكى قەدەم");
        nextButton.setOnClickListener(submitListener);
        phoneEdit = (EditText) findViewById(R.id.phone);
        phoneEdit.setTypeface(AppUtils.typeface);
        nameEdit = (EditText) findViewById(R.id.et_name);
        nameEdit.setTypeface(AppUtils.typeface);
        newPasswordEdit = (EditText) findViewById(R.id.et_pwd);
        newPasswordEdit.setTypeface(AppUtils.typeface);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_pwd1);
        confirmPasswordEdit.setTypeface(AppUtils.typeface);
        codeEdit = (EditText) findViewById(R.id.code);
        codeEdit.setTypeface(AppUtils.typeface);
        prefs = new PrefsHelper(this);
        // Prefills with the stored user number, which is empty when none was saved or when
        // MainActivity cleared it after a week.
        phoneNumber = prefs.readString("userisdn", "");
        phoneEdit.setText(phoneNumber);
        phoneEdit.setHint("يانفون نومۇرىڭىز");
        nameEdit.setHint("\ufedb\ufeee\ufee7\ufe8e \ufee3\ufeea\ufea7\ufb59\ufbe9\ufef2 \ufee7\ufeee\ufee3\ufbd8\ufead\ufbe8\ufbd6\ufbe9\ufeb0");
        newPasswordEdit.setHint("\ufef3\ufbe7\ufbd6\ufef0 \ufee3\ufeea\ufea7\ufb59\ufbe9\ufef2 \ufee7\ufeee\ufee3\ufbd8\ufead\ufbe8\ufbd6\ufbe9\ufeb0");
        confirmPasswordEdit.setHint("\ufee3\ufbd8\ufed7\ufbd8\ufee3\ufefc\ufeb7\ufe98\ufbd8\ufead\ufecf\ufe8e\ufee5 \ufee3\ufeea\ufea7\ufb59\ufbe9\ufef2 \ufee7\ufeee\ufee3\ufbd8\ufead");
        codeEdit.setHint("تەستىقلاش كودى");
        header.setText("ئۆزگەرتىش");
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        codeLayout = (RelativeLayout) findViewById(R.id.login_regcode);
        // The code row starts hidden, and nothing in this class shows it again.
        codeLayout.setVisibility(View.GONE);
    }

}
