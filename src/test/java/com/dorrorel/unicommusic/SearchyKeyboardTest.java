package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.View;

import com.dorrorel.keyboard.KeyboardController;
import com.dorrorel.keyboard.KeyboardControllerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Song search typed on the in-app keyboard: the done key runs the search against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchyKeyboardTest {

	@Test
	public void typedWordIsSearchedByTheDoneKey() throws Exception {
		TestHost.server();
		KeyboardController.keyboardMode = KeyboardController.MODE_UYGHUR;
		SearchyActivity screen = Robolectric.buildActivity(SearchyActivity.class).setup().get();
		assertTrue(screen.keyboard.isKeyboardShowing());
		// yeh u lam teh u zain: "yultuz"
		for (int code : new int[] { 0x064a, 0x06c7, 0x0644, 0x062a, 0x06c7, 0x0632 }) {
			KeyboardControllerTest.press(screen, code);
		}
		KeyboardControllerTest.press(screen, Keyboard.KEYCODE_CANCEL);
		for (int i = 0; i < 100 && screen.listView.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertFalse(screen.keyboard.isKeyboardShowing());
		assertEquals(View.VISIBLE, screen.listView.getVisibility());
		// the two songs of the album of that name
		assertEquals(2, screen.songAdapter.getCount());
		assertEquals("\u064a\u06c7\u0644\u062a\u06c7\u0632", screen.songAdapter.getSong(1).getAlbum_name());
		KeyboardControllerTest.tap(screen.searchEditText, 5, 5);
		assertTrue(screen.keyboard.isKeyboardShowing());
	}
}
