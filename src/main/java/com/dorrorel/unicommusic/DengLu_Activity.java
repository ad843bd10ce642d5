/*
 * Login screen with phone and password fields and a title-bar button that submits them. Clicks go
 * through listener objects that hold this activity. A valid form hides the button, shows the title
 * progress view and POSTs a signed login request, whose reply goes to PasswordLoginCallback.
 * onActivityResult can prefill the phone number returned by another screen.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.View.ToastUtil;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class DengLu_Activity  extends AlmasActivity {
	Button loginButton;
	EditText phoneInput,passwordInput;
	String phoneNumber = "";
	/**
	 * Both listeners are built during field initialization, hold this activity, and are attached
	 * in onCreate.
	 */
	private View.OnClickListener backListener = new DengLuBackClickListener(this);
	private View.OnClickListener loginListener = new LoginSubmitListener(this);

	// Phone number needs at least 11 characters and the password at least 6
	static void submitLogin(DengLu_Activity activity) {
		// Both values are trimmed before they are measured. So " 12345678901 " passes with 11
		// characters, while a 5-character password falls to the toast branch and nothing is sent.
		if (activity.phoneInput.getText() != null && activity.passwordInput.getText() != null
				&& activity.phoneInput.getText().toString().trim().length() >= 11
				&& activity.passwordInput.getText().toString().trim().length() >= 6) {
			// The trimmed phone number is stored on the activity before the request goes out.
			activity.phoneNumber = activity.phoneInput.getText().toString().trim();
			activity.findViewById(R.id.titleProgress).setVisibility(View.VISIBLE);
			// With the button gone it cannot be pressed again while the request is pending, and
			// the progress view marks the wait.
			activity.loginButton.setVisibility(View.GONE);
			SignedParams params = ApiRequests.login(activity.phoneNumber,
					activity.passwordInput.getText().toString().trim());
			new HttpUtils().send(HttpMethod.POST, ApiRequests.getBaseUrl(), params, new PasswordLoginCallback(activity));
		} else {
			ToastUtil.show(activity,
					"\u0626\u06c7\u0686\u06c7\u0631\u0646\u0649 \u062a\u0648\u0644\u06c7\u0642 \u062a\u0648\u0634\u0642\u06c7\u0632\u06c7\u06ad!");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10001 is handled, and only when it brings back a non-empty
		// "userNumber". That value fills the phone field and moves selection to the password
		// field.
		if(requestCode == 10001){
			if(data!=null){
				String userNumber = data.getStringExtra("userNumber");
				if(userNumber!=null&&userNumber.length()>0){
					phoneInput.setText(userNumber);
					passwordInput.setFocusable(true);
					passwordInput.setSelected(true);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dengiu);
		AlmasTextView titleTextView = (AlmasTextView) findViewById(R.id.titleTextview);

		findViewById(R.id.titleButtonLeft).setOnClickListener(backListener);
		findViewById(R.id.titleButtonRight).setVisibility(View.GONE);

		loginButton =  (Button) findViewById(R.id.titleTextButton);
		loginButton.setVisibility(View.VISIBLE);
		loginButton.setTypeface(AppUtils.typeface);
		loginButton.setText("\ufedb\ufbe9\ufeae\ufbe8\ufeb6");
		loginButton.setOnClickListener(loginListener);

		phoneInput = (EditText) findViewById(R.id.login_phone_num);
		phoneInput.setTypeface(AppUtils.typeface);
		passwordInput = (EditText) findViewById(R.id.login_mima);
		passwordInput.setTypeface(AppUtils.typeface);

		phoneInput.setHint("\ufef3\ufe8e\ufee7\ufed4\ufeee\ufee5 \ufee7\ufeee\ufee3\ufbd8\ufead\ufbe8\ufbd6\ufbe9\ufeb0");
		passwordInput.setHint("\ufee3\ufeea\ufea7\ufb59\ufbe9\ufef2 \ufee7\ufeee\ufee3\ufbd8\ufead\ufbe8\ufbd6\ufbe9\ufeb0");
		titleTextView.setText("\u0633\u0649\u0633\u062a\u06d0\u0645\u0649\u063a\u0627 \u0643\u0649\u0631\u0649\u0634");
		findViewById(R.id.forgetPasswordTextLink).setOnClickListener(new OpenRegisterListener(this));
	}
}
