/*
 * Makes an EditTextEx the whole content of a bare Activity, attaches a KeyboardController in
 * Uyghur mode and shows the keyboard. Keys are then pressed by finding them on the live
 * KeyboardView. The tests cover typing across layouts and deleting, committing a candidate built
 * from composed Latin letters, and the done key, which calls back and hides the keyboard.
 */
package com.dorrorel.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrorel.uyghur.EditTextEx;
import com.dorrorel.weghit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The keyboard as a screen sets it up: KeyboardController on an EditTextEx, keys pressed on its KeyboardView. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardControllerTest {
	private Activity activity;
	private EditTextEx field;
	private KeyboardController keyboard;
	private int done;

	@Before
	public void screen() {
		// keyboardMode is static, so each test sets it first; otherwise a layout left by an
		// earlier test would change which keys exist.
		KeyboardController.keyboardMode = KeyboardController.MODE_UYGHUR;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		field = new EditTextEx(activity);
		activity.setContentView(field);
		keyboard = new KeyboardController(activity, new KeyboardCallback() {
			@Override
			public void onDone() {
				done++;
			}
		}, field);
		// Gives the field focus before the keyboard is shown.
		field.prepareEditor();
		keyboard.showKeyboard();
	}

	/** Taps the key of this code on the keyboard shown now. */
	public static void press(Activity activity, int code) {
		// The view is looked up on every press because shift and mode keys swap the keyboard it
		// shows.
		KeyboardView view = (KeyboardView) activity.findViewById(R.id.keyboard_view);
		for (Keyboard.Key key : view.getKeyboard().getKeys()) {
			if (key.codes[0] == code) {
				// Tapping the key's centre lands inside that key whatever its size.
				tap(view, key.x + key.width / 2, key.y + key.height / 2);
				return;
			}
		}
		// A code missing from the current layout fails at once instead of silently typing nothing.
		throw new AssertionError("no key " + code);
	}

	public static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// the frame a device draws while the finger is down (CandidateView finds the touched word in onDraw)
		view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888)));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Draining the looper lets the keyboard finish handling the release, and any posted work,
		// before the next press.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void keysTypeAcrossTheLayoutsAndDelete() {
		press(activity, 0x0628);
		press(activity, Keyboard.KEYCODE_SHIFT);
		press(activity, 0x0698);
		press(activity, Keyboard.KEYCODE_SHIFT);
		press(activity, 0x0627);
		// The layouts are reached by fixed numbers of MODE_CHANGE and SHIFT presses, and the test
		// asserts only the text that results.
		press(activity, Keyboard.KEYCODE_MODE_CHANGE);
		press(activity, 'a');
		press(activity, Keyboard.KEYCODE_SHIFT);
		press(activity, 'B');
		press(activity, Keyboard.KEYCODE_MODE_CHANGE);
		press(activity, Keyboard.KEYCODE_MODE_CHANGE);
		press(activity, '7');
		press(activity, Keyboard.KEYCODE_SHIFT);
		press(activity, '#');
		// Every key commits straight into the field, in the order pressed.
		assertEquals("\u0628\u0698\u0627aB7#", field.getInputText());
		press(activity, Keyboard.KEYCODE_DELETE);
		press(activity, Keyboard.KEYCODE_DELETE);
		assertEquals("\u0628\u0698\u0627aB", field.getInputText());
	}

	@Test
	public void tappedCandidateCommitsTheComposedLetters() {
		press(activity, Keyboard.KEYCODE_MODE_CHANGE);
		press(activity, Keyboard.KEYCODE_MODE_CHANGE);
		press(activity, 'n');
		press(activity, 'i');
		press(activity, 'h');
		// While letters are being composed, delete trims the composition rather than the field,
		// which stays empty until a candidate is chosen.
		press(activity, Keyboard.KEYCODE_DELETE);
		assertEquals("", field.getInputText());
		CandidateView candidates = (CandidateView) activity.findViewById(R.id.candidate_view);
		assertEquals(View.VISIBLE, candidates.getVisibility());
		// A tap near the top-left corner picks the first candidate shown, the remaining "ni".
		tap(candidates, 5, 5);
		assertEquals("ni", field.getInputText());
	}

	@Test
	public void doneKeyCallsTheScreenAndHides() {
		assertTrue(keyboard.isKeyboardShowing());
		// KEYCODE_CANCEL acts as the done key here.
		press(activity, Keyboard.KEYCODE_CANCEL);
		assertEquals(1, done);
		assertFalse(keyboard.isKeyboardShowing());
	}
}
