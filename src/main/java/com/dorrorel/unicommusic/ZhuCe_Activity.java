/*
 * Registration screen that collects a phone number, a password typed twice and a verification
 * code, and sends them with HttpUtils through ApiRequests. onCreate binds the views, sets
 * typefaces, hints and title, and wires the back and next buttons to listener objects holding this
 * activity. validateInput checks the fields. requestVerifyCode and submitRegister each hide the
 * next button, show the progress bar and POST signed params to the base URL, with
 * RegisterCodeCallback and RegisterSubmitCallback handling the replies. The phone field is shared
 * state, written when validating or requesting a code and sent by submitRegister.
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
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

public class ZhuCe_Activity extends AlmasActivity {

    /**
     * These views are looked up in onCreate and stay null before it, so every method that touches
     * them must run after onCreate.
     */
    EditText    phoneEdit;
    
    EditText    passwordEdit;
    
    EditText    confirmEdit;
    
    EditText    inviteCodeEdit;
    
    Button nextButton;
    
    RelativeLayout inputLayout;
    
    RelativeLayout codeLayout;
    
    /**
     * Starts at 1 and is set back to 1 in onCreate.
     */
    int step = 1;
    
    /**
     * Written by validateInput and requestVerifyCode. submitRegister sends whatever value is here,
     * so it must be filled before a submit.
     */
    String phone = "";
    
    /**
     * Created during field initialisation, before onCreate, so the activity handed to the listener
     * has no views bound yet.
     */
    private  View.OnClickListener backClickListener   = new RegisterBackListener(this);
    
    //下一步
    private View.OnClickListener nextStepClickListener  = new RegisterNextListener(this);

    // Checks the phone number and that both passwords are at least 6 characters and equal
    boolean validateInput() {
        ZhuCe_Activity activity = this;
        boolean valid = false;
        // If any of the three fields returns null text, only the fill-in-all toast is shown and
        // false is returned.
        if (activity.phoneEdit.getText() != null && activity.passwordEdit.getText() != null && activity.confirmEdit.getText() != null) {
            // phone is written here even when a later check fails.
            activity.phone = activity.phoneEdit.getText().toString().trim();
            String password = activity.passwordEdit.getText().toString().trim();
            String confirm = activity.confirmEdit.getText().toString().trim();
            // The phone is checked first; the passwords are looked at only when it passes.
            if (!AppUtils.isMobileNumber(activity.phone)) {
                ToastUtil.show(activity,
                        "\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649 \u062e\u0627\u062a\u0627");
            } else if (password.length() >= 6 && confirm.length() >= 6) {
                if (!password.contentEquals(confirm)) {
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
        // True only when the phone format, both lengths and the equality check all pass.
        return valid;
    }

    public final void requestVerifyCode(){
        
        // Trimmed, as validateInput takes it.
        phone = phoneEdit.getText().toString().trim();
        
        // The next button is hidden and the progress bar shown while the code request runs;
        // RegisterCodeCallback receives the reply.
        nextButton.setVisibility(View.GONE);
        // The code field is emptied so a code from an earlier request is not reused.
        inviteCodeEdit.setText("");
        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils();
        SignedParams params = ApiRequests.requestVerificationCode(phone);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), params, new RegisterCodeCallback(this));
    }
    
    /**
     * 提交注册
     */
    public final void submitRegister(boolean keyValid)
    {
        
        if(keyValid){
            // With keyValid true, an empty phone or a trimmed code shorter than 6 characters, such
            // as "12345", shows a toast and sends nothing; with keyValid false these checks are
            // skipped.
            if(phone.length() == 0 || inviteCodeEdit.getText() == null ||inviteCodeEdit.getText().toString().trim().length() < 6){
                ToastUtil.show(this, "\u0626\u06c7\u0686\u06c7\u0631\u0646\u0649 \u062a\u0648\u0644\u06c7\u0642 \u062a\u0648\u0634\u0642\u06c7\u0632\u06c7\u06ad");
                return;
            }
        }
        
        nextButton.setVisibility(View.GONE);
        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils();
        // The password is read from the field again at submit time rather than taken from
        // validateInput.
        SignedParams params = ApiRequests.register(phone, passwordEdit.getText().toString().trim(),inviteCodeEdit.getText().toString().trim());
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), params, new RegisterSubmitCallback(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        step = 1;
        setContentView(R.layout.zhuce_activity);
        AlmasTextView pageTitle = (AlmasTextView)this.findViewById(R.id.logo);
        
        // The back handler is attached to the view with id submit_btn.
        View backButton = findViewById(R.id.submit_btn);
        backButton.setOnClickListener(backClickListener);
        findViewById(R.id.hint_text).setVisibility(View.GONE);
        
        nextButton  = (Button)findViewById(R.id.next_step_btn);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setTypeface(AppUtils.typeface);
        nextButton.setText("\u0643\u06d0\u064a\u0646\u0643\u0649 \u0642\u06d5\u062f\u06d5\u0645");
        nextButton.setOnClickListener(nextStepClickListener);
        phoneEdit   = (EditText)this.findViewById(R.id.phone_edit);
        phoneEdit.setTypeface(AppUtils.typeface);
        passwordEdit = (EditText)this.findViewById(R.id.password_edit);
        passwordEdit.setTypeface(AppUtils.typeface);
        confirmEdit = (EditText)this.findViewById(R.id.confirm_edit);
        confirmEdit.setTypeface(AppUtils.typeface);
        inviteCodeEdit = (EditText)this.findViewById(R.id.invitation_edit);
        inviteCodeEdit.setTypeface(AppUtils.typeface);
        
        String template = "\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649\u06ad\u0649\u0632";
        phoneEdit.setHint(template);
        
        template        = "\ufee3\ufeea\ufea7\ufb59\ufbe9\ufef2 \ufee7\ufeee\ufee3\ufbd8\ufead\ufbe8\ufbd6\ufbe9\ufeb0";
        passwordEdit.setHint(template);
        
        template = "\ufee3\ufbd8\ufed7\ufbd8\ufee3\ufefc\ufeb7\ufe98\ufbd8\ufead\ufecf\ufe8e\ufee5 \ufee3\ufeea\ufea7\ufb59\ufbe9\ufef2 \ufee7\ufeee\ufee3\ufbd8\ufead";
        confirmEdit.setHint(template);
        
        template = "تەستىقلاش كودى";
        inviteCodeEdit.setHint(template);
        
        pageTitle.setText("ئىلتىماس قىلىش");
        
        inputLayout = (RelativeLayout)findViewById(R.id.login_inputinfo);
        // inputLayout holds the input fields and codeLayout the code section, both looked up here
        // for later switching.
        codeLayout = (RelativeLayout)findViewById(R.id.reg_first_layout);
        // The code layout starts hidden, just like hint_text above.
        codeLayout.setVisibility(View.GONE);
    }
}
