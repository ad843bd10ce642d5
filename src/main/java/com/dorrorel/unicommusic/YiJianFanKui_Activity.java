/*
 * Lets the user type feedback with a custom on-screen keyboard and send it with a signed POST
 * request, keeping an unsent draft between visits. onCreate builds the title bar and the submit
 * button, attaches a KeyboardController to the feedback editor and shows it, and finally restores
 * the draft. finish saves the current text as the draft, or an empty draft when clearDraftOnExit
 * is set. The title-bar image and the submit button share one submit listener.
 */
package com.dorrorel.unicommusic;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.keyboard.CandidateView;
import com.dorrorel.keyboard.KeyboardCallback;
import com.dorrorel.keyboard.KeyboardController;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.uyghur.EditTextEx;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class YiJianFanKui_Activity extends AlmasActivity implements
        KeyboardCallback {

    EditTextEx feedbackEditText;

    KeyboardController keyboard;
    CandidateView candidateView;
    /**
     * False by default, so finish keeps the typed text; setting it true makes finish store an
     * empty draft.
     */
    Boolean clearDraftOnExit = false;

    // Sends the typed feedback to the server
    void submitFeedback() {
        HttpUtils http = new HttpUtils();
        // The text is read as it is at call time; this method does not check it.
        SignedParams params = ApiRequests.postFeedback(feedbackEditText.getInputText());
        http.send(HttpMethod.POST, ApiRequests.getBaseUrl(), params,
                new FeedbackSubmitCallback(this));
    }

    @Override
    public void finish() {
        Boolean clear = this.clearDraftOnExit;
        String content = feedbackEditText.getInputText();

        // getPreferences gives storage private to this activity, so the draft is kept apart from
        // other screens' preferences.
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        if (clear) {
            editor.putString("content", "");
        } else {
            editor.putString("content", content);
        }

        // commit writes synchronously, so the draft is stored before super.finish closes the
        // activity.
        editor.commit();
        super.finish();
    }

    private View.OnClickListener backClickListener = new CloseFeedbackListener(
            this);
    private View.OnClickListener submitClickListener = new SubmitFeedbackListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yijianfankui);

        if (AppUtils.typeface == null)
            AppUtils.typeface = (Typeface.createFromAsset(getAssets(),"UkijTuzTom.ttf"));
        
        AlmasTextView titleView = (AlmasTextView) findViewById(R.id.txtWindowTitle);
        findViewById(R.id.ButtonBack).setOnClickListener(backClickListener);
        // The same listener is used by the submit button below, so both trigger the same action.
        findViewById(R.id.ButtonRightImage).setOnClickListener(submitClickListener);
        findViewById(R.id.ButtonRight).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.ButtonRightImage))
                .setBackgroundResource(R.drawable.uyghur_sending);
        titleView.setText("\u067e\u0649\u0643\u0649\u0631 -\u062a\u06d5\u0643\u0644\u0649\u067e");

        // Undoes the earlier VISIBLE call: the right button ends up hidden and takes no space,
        // which leaves the text submit button as the visible control.
        findViewById(R.id.ButtonRight).setVisibility(View.GONE);
        Button submitButton = (Button) findViewById(R.id.buttonSubmit);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setTypeface(AppUtils.typeface);
        submitButton.setText("\ufef3\ufeee\ufedf\ufefc\ufeb5");
        submitButton.setOnClickListener(submitClickListener);

        feedbackEditText = ((EditTextEx) findViewById(R.id.editFeedback));
        keyboard = new KeyboardController(YiJianFanKui_Activity.this, this,
                feedbackEditText);
        KeyboardController.setHideLabel("\u064a\u06c7\u0634\u06c7\u0631\u06c7\u0634");
        feedbackEditText.setFont(AppUtils.typeface);
        feedbackEditText.setPadding(0, 10, 0, 10);
        feedbackEditText.prepareEditor();
        keyboard.showKeyboard();
        feedbackEditText.setFontColor(Color.BLACK);
        feedbackEditText.setOnClickListener(new EditTextClickListener(this));

        // Restored after the editor is set up; with no saved draft the editor gets the empty
        // default.
        String content = getPreferences(MODE_PRIVATE).getString("content", "");
        feedbackEditText.setInputText(content);
    }

    @Override
    public final void onDone() {

    }
}
