/*
 * Screen for typing a new category name into an EditTextEx with the app's own on-screen keyboard,
 * run by KeyboardController. The header's accept image triggers TianJiaFenLeiSaveClickListener,
 * and taps on the field go to TianJiaFenLeiInputClickListener.
 */
package com.dorrorel.unicommusic;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.keyboard.CandidateView;
import com.dorrorel.keyboard.KeyboardCallback;
import com.dorrorel.keyboard.KeyboardController;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.uyghur.EditTextEx;

public class TianJiaFenLei_Activity extends AlmasActivity implements
KeyboardCallback {
	EditTextEx inputField;
	CandidateView candidateView;
	KeyboardController keyboard;
	private View.OnClickListener backListener = new TianJiaFenLeiBackClickListener(this);
	private View.OnClickListener confirmListener = new TianJiaFenLeiSaveClickListener(this);
	/**
	 * Required by KeyboardCallback; the body is empty, so this screen takes no action through this
	 * callback.
	 */
	@Override
	public final void onDone() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tianjiafenlei);
		AlmasTextView headerTitle = (AlmasTextView) findViewById(R.id.headerTitle);
		View backView = findViewById(R.id.backarrow);
		backView.setOnClickListener(backListener);
		View rightButton = findViewById(R.id.actionImage);
		rightButton.setOnClickListener(confirmListener);
		// The click listener sits on actionImage; actionButton is only made visible here.
		findViewById(R.id.actionButton).setVisibility(View.VISIBLE);
		ImageView rightButtonImage = (ImageView) findViewById(R.id.actionImage);
		rightButtonImage.setBackgroundResource(R.drawable.accept);
		headerTitle.setText("يېڭى تۈر ئىسمى");
		inputField = (EditTextEx) findViewById(R.id.EditText01);
		// The font is loaded from assets once per process and cached in the static
		// AppUtils.typeface, where later screens reuse it.
		if (AppUtils.typeface == null) {
			AppUtils.typeface = Typeface.createFromAsset(getAssets(),
			"UkijTuzTom.ttf");
		}
		// The controller is created with this activity as its callback, before the editor is
		// prepared and the keyboard is shown.
		keyboard = new KeyboardController(this, this, inputField);
		inputField.setFont(AppUtils.typeface);
		inputField.setPadding(0, 10, 0, 10);
		inputField.prepareEditor();
		keyboard.showKeyboard();
		inputField.setFontColor(Color.BLACK);
		inputField.setOnClickListener(new TianJiaFenLeiInputClickListener(this));
	}
}
