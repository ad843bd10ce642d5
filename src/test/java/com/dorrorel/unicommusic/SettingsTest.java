/*
 * Tests the rows of the settings screen SheZhi_Activity against the local server, signed in as the
 * demo user in open(). tap clicks a table row and idles the main looper so the click's work and
 * posted UI run. It then returns the next plainly started activity, or null when the row only
 * shows a dialog or a toast. Feedback is typed into YiJianFanKui_Activity with
 * KeyboardControllerTest.press and compared with what the server recorded.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dorrorel.activity.WebViewActivity;
import com.dorrorel.keyboard.KeyboardController;
import com.dorrorel.keyboard.KeyboardControllerTest;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's rows against the stand-in server, and Feedback typed on the in-app keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Built anew before each test, so dialogs, toasts and started intents from one test do not
	 * carry into another.
	 */
	private SheZhi_Activity settings;

	@Before
	public void open() throws Exception {
		TestHost.server();
		AccountTest.signIn(AccountTest.DEMO);
		settings = Robolectric.buildActivity(SheZhi_Activity.class).setup().get();
	}

	private Intent tap(br.com.dina.ui.widget.UITableView table, int row) {
		table.getChildAt(row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void shareClearCacheHelpAndAbout() {
		// topTable row 0 shows the share dialog, and accountTable row 2 clears the cache and
		// confirms with a toast.
		tap(settings.topTable, 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		tap(settings.accountTable, 2);
		assertEquals("تازىلاندى", TestHost.latestToast());
		// The aboutTable rows used here are 0 for the update check, 1 for feedback, 2 for about
		// and 3 for help. Help opens WebViewActivity on the server's help.html.
		Intent help = tap(settings.aboutTable, 3);
		assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(TestHost.files() + "help.html", help.getStringExtra("url"));
		Intent about = tap(settings.aboutTable, 2);
		GuanYu_Activity guanYu = Robolectric.buildActivity(GuanYu_Activity.class, about).setup().get();
		// Back on the about screen must finish it.
		guanYu.onBackPressed();
		assertTrue(guanYu.isFinishing());
	}

	@Test
	public void updateCheckShowsTheNewVersionAndYesOpensItsUrl() throws Exception {
		tap(settings.aboutTable, 0);
		// The version reply arrives from a background thread, so the confirm dialog is awaited.
		// The loading dialog must be hidden by the time it appears.
		assertTrue(AccountTest.await(() -> ShadowDialog.getLatestDialog() instanceof com.dorrorel.dialog.ConfirmDialog));
		Dialog update = ShadowDialog.getLatestDialog();
		assertFalse(settings.loadingDialog.isShowing());
		update.findViewById(R.id.rellayout_confirm_yes).performClick();
		Intent view = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(TestHost.files() + "update.html", view.getDataString());
	}

	@Test
	public void logOutClearsTheStoredLogin() {
		// accountTable row 0 asks for confirmation before logging out. The "x" defaults fail the
		// checks unless both keys now hold empty strings.
		tap(settings.accountTable, 0);
		AccountTest.confirmLatestDialog();
		PrefsHelper prefs = new PrefsHelper(settings);
		assertEquals("", prefs.readString("userisdn", "x"));
		assertEquals("", prefs.readString("userheadimg", "x"));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void feedbackTypedOnTheKeyboardIsSent() throws Exception {
		Intent started = tap(settings.aboutTable, 1);
		KeyboardController.keyboardMode = KeyboardController.MODE_UYGHUR;
		YiJianFanKui_Activity feedback = Robolectric.buildActivity(YiJianFanKui_Activity.class, started).setup().get();
		// Six key codes give 6 characters, which the first submit refuses with the length toast. A
		// space and the same six codes bring the text to 6 + 1 + 6 = 13 characters, enough for the
		// second submit.
		int[] yultuz = { 0x064a, 0x06c7, 0x0644, 0x062a, 0x06c7, 0x0632 };
		for (int code : yultuz)
			KeyboardControllerTest.press(feedback, code);
		feedback.findViewById(R.id.buttonSubmit).performClick();
		assertEquals("مەزمۇن 10 ھەرىپتىن كەم بولمىسۇن.", TestHost.latestToast());
		KeyboardControllerTest.press(feedback, ' ');
		for (int code : yultuz)
			KeyboardControllerTest.press(feedback, code);
		String text = feedback.feedbackEditText.getInputText();
		assertEquals(13, text.length());
		feedback.findViewById(R.id.buttonSubmit).performClick();
		// A successful send empties the field. The last text the server recorded must equal the
		// typed text exactly.
		assertTrue(AccountTest.await(() -> feedback.feedbackEditText.getInputText().isEmpty()));
		assertEquals("يوللاش  ئۇتۇقلۇق بولدى", TestHost.latestToast());
		assertEquals(text, TestHost.server().feedbackTexts().get(TestHost.server().feedbackTexts().size() - 1));
	}
}
