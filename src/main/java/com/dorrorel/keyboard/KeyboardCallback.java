/*
 * KeyboardController keeps the one instance it is given as doneListener.
 */
package com.dorrorel.keyboard;

/**
 * Told by the keyboard when its done/hide key (the KEYCODE_CANCEL key) is pressed, before the
 * keyboard hides.
 */
public interface KeyboardCallback {
	void onDone();
}
