/*
 * Routes key presses from a KeyboardView to KeyboardController, whose state it reads and writes:
 * doneListener, composingText and output, and the static inputMode and pressedKeyCode. In
 * MODE_CHINA, composable characters build up composingText and refresh candidates instead of being
 * committed. Other codes are committed as one char or handled as control keys. Only onKey and
 * onPress act; the other callbacks do nothing.
 */
package com.dorrorel.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

/**
 * 监听键盘操作
 */
final class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
	final KeyboardController ime;

	KeyboardActionListener(KeyboardController controller) {
		ime = controller;
	}

	/**
	 * 点击键盘上的按键
	 */
	@Override
	public final void onKey(int keyCode, int[] keys) {

		// The done callback, when set, runs before input is finished.
		if (keyCode == Keyboard.KEYCODE_CANCEL) {
			if (ime.doneListener != null) {
				ime.doneListener.onDone();
			}
			this.ime.finishInput();

		} else if (keyCode == Keyboard.KEYCODE_DELETE) {

			// While composing in MODE_CHINA, delete trims the composing text (for example "ni"
			// becomes "n") and refreshes candidates; otherwise it deletes from the output.
			if (KeyboardController.inputMode == KeyboardController.MODE_CHINA
					&& ime.composingText.length() > 0) {
				ime.composingText = ime.composingText.substring(0, ime.composingText.length() - 1);
				ime.updateCandidates();
			} else {
				ime.output.deleteLast();
			}
		} else if (keyCode == Keyboard.KEYCODE_SHIFT) {
			ime.handleShift();
		} else if (keyCode == Keyboard.KEYCODE_MODE_CHANGE) {
			ime.handleModeChange();
		} else if (keyCode == 0xe04b || keyCode == 0xe04d) {
			// Do nothing
		} else if (KeyboardController.inputMode == KeyboardController.MODE_CHINA
				&& KeyboardController.isComposable(String.valueOf((char) keyCode))) {
			// The key code is taken as a single char and appended to the composing text, not sent
			// to the output.
			ime.appendComposing((char) keyCode);
			return;
		} else {
			// Any remaining code is committed directly as a one-character string.
			ime.output.commitText(String.valueOf((char) keyCode));
		}
	}

	@Override
	public final void onPress(int keyCode) {
		// Stored in a static field so KeyboardController can read the last pressed code.
		KeyboardController.pressedKeyCode = keyCode;
	}

	@Override
	public final void onRelease(int keyCode) {
	}

	@Override
	public final void onText(CharSequence text) {

	}

	@Override
	public final void swipeDown() {
	}

	@Override
	public final void swipeLeft() {
	}

	@Override
	public final void swipeRight() {
	}

	@Override
	public final void swipeUp() {
	}
}
