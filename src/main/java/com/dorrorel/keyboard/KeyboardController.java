/*
 * The constructor builds the panel hidden, attaches it to android.R.id.content and shows the
 * static keyboardMode; showKeyboard then makes it visible and in front. Key events arrive through
 * a KeyboardActionListener that calls handleShift, handleModeChange, appendComposing and
 * finishInput. Every layout switch goes through setMode, which first commits any composing text.
 * Keyboards are built lazily per layout and cached, and the hide-key label is pushed to existing
 * ones and copied into ones created later.
 */
package com.dorrorel.keyboard;

import android.app.Activity;
import android.graphics.Typeface;
import android.inputmethodservice.KeyboardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.dorrorel.prefs.AppUtils;
import com.dorrorel.uyghur.EditTextEx;
import com.dorrorel.weghit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app keyboard of one screen: a panel (layout keyboard_panel: CandidateView over a
 * KeyboardView) added at the bottom of the activity's content, typing into one EditTextEx.
 * SHIFT switches Uyghur letters / more Uyghur letters, Latin lower / upper case, numbers /
 * symbols; MODE_CHANGE goes Uyghur -> Latin -> Chinese (pinyin) -> numbers -> Uyghur. On the
 * Chinese layout (input mode 5) Latin letters compose; the candidate offered is the composing
 * text itself (the tree holds no word list), and tapping it commits it.
 */
public class KeyboardController {
	/** Layouts, index = keyboardMode. */
	public static final int MODE_UYGHUR = 0, MODE_UYGHUR_LARGE = 1, MODE_QWERTY = 2,
			MODE_QWERTY_LARGE = 3, MODE_NUMBER = 4, MODE_CHINA = 5, MODE_SYMBOL = 6;
	/**
	 * The order must match the MODE_ constants, which index both this array and keyboards.
	 */
	private static final int[] LAYOUTS = { R.xml.uyghur, R.xml.uyghur_large, R.xml.qwerty,
			R.xml.qwerty_large, R.xml.number, R.xml.china, R.xml.symbol };

	/** The layout last shown; static, so the next screen's keyboard opens on it. */
	public static int keyboardMode = MODE_UYGHUR;
	/** 5 while the Chinese (composing) layout is shown, else the layout index. */
	static int inputMode = MODE_UYGHUR;
	/** Code of the last key pressed (KeyboardActionListener.onPress). */
	static int pressedKeyCode;
	/**
	 * Static, so one setHideLabel call covers every controller; each controller applies it on its
	 * next showKeyboard.
	 */
	private static String hideLabel;

	KeyboardCallback doneListener;
	EditTextEx output;
	/**
	 * Letters typed on the Chinese layout and not yet committed. An empty string means nothing is
	 * composing.
	 */
	String composingText = "";

	private final Activity activity;
	private final View panel;
	private final KeyboardView keyboardView;
	private final CandidateView candidateView;
	private final UyghurKeyboard[] keyboards = new UyghurKeyboard[LAYOUTS.length];
	private final List<String> candidates = new ArrayList<String>();
	/**
	 * The label already on this controller's keyboards, so applyHideLabel redraws only when it has
	 * changed.
	 */
	private String appliedLabel;

	public KeyboardController(Activity activity, KeyboardCallback callback, EditTextEx target) {
		this.activity = activity;
		this.doneListener = callback;
		this.output = target;
		// The keys draw with AppUtils.typeface, so the font is loaded here if no font-using view
		// has done it yet.
		if (AppUtils.typeface == null) {
			AppUtils.typeface = Typeface.createFromAsset(activity.getAssets(), "UkijTuzTom.ttf");
		}
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Inflated against content for its layout params, then added explicitly with FrameLayout
		// params and BOTTOM gravity so the panel overlays the bottom of the screen.
		panel = LayoutInflater.from(activity).inflate(R.layout.keyboard_panel, content, false);
		keyboardView = (KeyboardView) panel.findViewById(R.id.keyboard_view);
		candidateView = (CandidateView) panel.findViewById(R.id.candidate_view);
		candidateView.setController(this);
		keyboardView.setOnKeyboardActionListener(new KeyboardActionListener(this));
		panel.setVisibility(View.GONE);
		content.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// Opens on whichever layout any keyboard showed last, since keyboardMode is static.
		setMode(keyboardMode);
	}

	/** Text of the done/hide key on every keyboard shown from now on. */
	public static void setHideLabel(String label) {
		hideLabel = label;
	}

	public void showKeyboard() {
		applyHideLabel();
		panel.setVisibility(View.VISIBLE);
		// Raises the panel above siblings that were added to content after it.
		panel.bringToFront();
	}

	public void hideKeyboard() {
		panel.setVisibility(View.GONE);
	}

	public boolean isKeyboardShowing() {
		return panel.getVisibility() == View.VISIBLE;
	}

	private UyghurKeyboard keyboard(int mode) {
		// A layout is built only when first needed and then kept. One created after a hide label
		// was applied gets that label too, so all keyboards match.
		if (keyboards[mode] == null) {
			keyboards[mode] = new UyghurKeyboard(activity, LAYOUTS[mode]);
			keyboards[mode].applyKeyStyle(activity.getResources(), EditorInfo.IME_ACTION_DONE);
			if (appliedLabel != null) {
				keyboards[mode].setIconFromText(appliedLabel);
			}
		}
		return keyboards[mode];
	}

	private void applyHideLabel() {
		// Skips the work when no label is set or this controller already shows it.
		if (hideLabel != null && !hideLabel.equals(appliedLabel)) {
			appliedLabel = hideLabel;
			for (UyghurKeyboard kb : keyboards) {
				if (kb != null) {
					kb.setIconFromText(appliedLabel);
				}
			}
			// Redraws the current keyboard's keys so the new label shows at once.
			keyboardView.invalidateAllKeys();
		}
	}

	private void setMode(int mode) {
		// Committing first means leaving the Chinese layout never drops the letters already typed.
		commitComposing();
		keyboardMode = mode;
		inputMode = mode;
		keyboardView.setKeyboard(keyboard(mode));
		// The candidate bar appears only on the Chinese layout.
		candidateView.setVisibility(mode == MODE_CHINA ? View.VISIBLE : View.GONE);
	}

	void handleShift() {
		// Toggles within a pair. On the Chinese layout SHIFT does nothing.
		switch (keyboardMode) {
		case MODE_UYGHUR: setMode(MODE_UYGHUR_LARGE); break;
		case MODE_UYGHUR_LARGE: setMode(MODE_UYGHUR); break;
		case MODE_QWERTY: setMode(MODE_QWERTY_LARGE); break;
		case MODE_QWERTY_LARGE: setMode(MODE_QWERTY); break;
		case MODE_NUMBER: setMode(MODE_SYMBOL); break;
		case MODE_SYMBOL: setMode(MODE_NUMBER); break;
		}
	}

	void handleModeChange() {
		// Cycle order; the default branch takes numbers and symbols back to Uyghur.
		switch (keyboardMode) {
		case MODE_UYGHUR: case MODE_UYGHUR_LARGE: setMode(MODE_QWERTY); break;
		case MODE_QWERTY: case MODE_QWERTY_LARGE: setMode(MODE_CHINA); break;
		case MODE_CHINA: setMode(MODE_NUMBER); break;
		default: setMode(MODE_UYGHUR); break;
		}
	}

	/** Letters that compose on the Chinese layout (pinyin). */
	static boolean isComposable(String s) {
		// Only a single lowercase ASCII letter composes: "a" does, "A" or "ab" does not.
		return s.length() == 1 && s.charAt(0) >= 'a' && s.charAt(0) <= 'z';
	}

	void appendComposing(char c) {
		// Each letter rebuilds the one-candidate list, so the bar always shows the whole composing
		// text.
		composingText += c;
		updateCandidates();
	}

	/** The composing text is the only candidate. */
	void updateCandidates() {
		candidates.clear();
		// Empty composing text leaves the list empty, which clears the bar.
		if (composingText.length() > 0) {
			candidates.add(composingText);
		}
		candidateView.setCandidates(candidates, true);
	}

	void pickCandidate(int index) {
		// Out-of-range indexes are ignored, including any tap when nothing is composing.
		if (index >= 0 && index < candidates.size()) {
			// Commits to the target field, then clears the composition and the bar.
			output.commitText(candidates.get(index));
			composingText = "";
			updateCandidates();
		}
	}

	private void commitComposing() {
		if (composingText.length() > 0) {
			// Index 0 is always the composing text, so this commits exactly what was typed.
			pickCandidate(0);
		}
	}

	/** Done key: the composing text goes into the field, then the keyboard hides. */
	void finishInput() {
		commitComposing();
		hideKeyboard();
	}
}
