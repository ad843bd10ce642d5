/*
 * Tests the profile screen GeRenZiLiao_Activity and its editor against the local ApiServer that
 * TestHost starts. Before each test, host() registers the EDITOR account. open() signs in as a
 * number, builds the profile with that number as the "userisdn" extra, and waits until the reply
 * has filled the cells. A row tap goes through tapRow, which idles the main looper so the click's
 * handlers run before the next activity-for-result is read. pick then drives the started
 * DiQuListActivity and passes its result back to the profile through receiveResult. Edits are
 * checked on the open screen and again on a freshly opened one.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dorrorel.keyboard.KeyboardController;
import com.dorrorel.keyboard.KeyboardControllerTest;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.ApiRequests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The profile (90005) and its edits (90006, avatar 90008), the profile editor, logging out from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/** A user of these tests alone (the demo user's profile stays as the catalogue has it). */
	static final String EDITOR = "13900000001";

	/**
	 * Runs before every test, so the editing tests always have their own EDITOR account whichever
	 * test runs first.
	 */
	@Before
	public void host() throws Exception {
		TestHost.server();
		AccountTest.signIn("");
		AccountTest.send(ApiRequests.register(EDITOR, "123456", ""));
	}

	/**
	 * Signing in first makes the screen's request go out as that user. birthdayCell stays null
	 * until the rows are filled, so waiting on it means the reply is shown. If the wait times out,
	 * await returns false and the assertTrue fails the test.
	 */
	static GeRenZiLiao_Activity open(String number) throws Exception {
		AccountTest.signIn(number);
		GeRenZiLiao_Activity profile = Robolectric.buildActivity(GeRenZiLiao_Activity.class,
				new Intent().putExtra("userisdn", number)).setup().get();
		assertTrue(AccountTest.await(() -> profile.birthdayCell != null));
		return profile;
	}

	/**
	 * The row index is the child position in the UITableView. The result is null when the row
	 * shows a dialog instead of starting an activity for result, as rows 2 and 4 do below. Reading
	 * the next started intent removes it from the shadow's queue.
	 */
	private static IntentForResult tapRow(Activity screen, br.com.dina.ui.widget.UITableView table, int row) {
		table.getChildAt(row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivityForResult();
	}

	/** The picker screen started for this request, and what it returns to the profile. */
	private static void pick(Activity profile, IntentForResult request, java.util.function.Consumer<DiQuListActivity> choose) {
		// The picker is built from the very intent the profile sent, so it sees the same extras.
		// The choice must finish the picker, and only then is its result code and intent delivered
		// to the profile's onActivityResult.
		DiQuListActivity picker = Robolectric.buildActivity(DiQuListActivity.class, request.intent).setup().get();
		choose.accept(picker);
		assertTrue(picker.isFinishing());
		shadowOf(profile).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void profileShowsTheServersFields() throws Exception {
		// Checks the fields the server holds for the demo user, which no test here edits.
		GeRenZiLiao_Activity profile = open(AccountTest.DEMO);
		assertEquals(View.VISIBLE, profile.scrollView.getVisibility());
		assertEquals("سىناق", profile.nameCell.getValue());
		assertEquals(AccountTest.DEMO, profile.phoneCell.getValue());
		assertEquals("ئەر", profile.genderCell.getValue());
		assertEquals("ئۈرۈمچى", profile.cityCell.getValue());
		// The expected birthday is formatted from the same millisecond value in the JVM's default
		// time zone, so the check holds wherever the tests run.
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(631152000000L)),
				profile.birthdayCell.getValue());
	}

	@Test
	public void fieldsAreEditedThroughPickersAndDialogs() throws Exception {
		GeRenZiLiao_Activity profile = open(EDITOR);
		// Row 3 opens the region picker with type "1". Clicking list position 2 picks an entry,
		// and the city cell must show it once the update has gone to the server and back.
		IntentForResult region = tapRow(profile, profile.infoTable, 3);
		assertEquals("1", region.intent.getStringExtra("type"));
		pick(profile, region, p -> ((ListView) p.findViewById(R.id.diqu_list)).performItemClick(null, 2, 2));
		assertTrue(AccountTest.await(() -> "غۇلجا".equals(profile.cityCell.getValue())));

		// Row 2 shows a dialog rather than an activity, so the returned request is ignored and the
		// dialog is taken from ShadowDialog.
		tapRow(profile, profile.infoTable, 2);
		Dialog gender = ShadowDialog.getLatestDialog();
		((RadioButton) gender.findViewById(R.id.rb_2)).setChecked(true);
		gender.findViewById(R.id.confirm_layout).performClick();
		assertTrue(AccountTest.await(() -> "ئايال".equals(profile.genderCell.getValue())));

		tapRow(profile, profile.infoTable, 4);
		Dialog date = ShadowDialog.getLatestDialog();
		((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2000, 0, 2);
		date.findViewById(R.id.confirm_layout).performClick();
		assertTrue(AccountTest.await(() -> "2000-01-02".equals(profile.birthdayCell.getValue())));

		// keyboardMode is a static field set before the name editor is built, so the six key codes
		// pressed into it are taken in that mode and spell the name asserted below.
		KeyboardController.keyboardMode = KeyboardController.MODE_UYGHUR;
		IntentForResult name = tapRow(profile, profile.infoTable, 0);
		pick(profile, name, p -> {
			for (int code : new int[] { 0x064a, 0x06c7, 0x0644, 0x062a, 0x06c7, 0x0632 })
				KeyboardControllerTest.press(p, code);
			// titleTextButton submits the name, and pick asserts that this finishes the editor.
			p.findViewById(R.id.titleTextButton).performClick();
		});
		assertTrue(AccountTest.await(() -> "يۇلتۇز".equals(profile.nameCell.getValue())));
		assertEquals("ئۆزگەرتىلدى", TestHost.latestToast());

		// A new profile screen reloads from the server, so these checks show the edits were stored
		// and not only displayed.
		GeRenZiLiao_Activity again = open(EDITOR);
		assertEquals("يۇلتۇز", again.nameCell.getValue());
		assertEquals("غۇلجا", again.cityCell.getValue());
		assertEquals("ئايال", again.genderCell.getValue());
	}

	@Test
	public void avatarChangeUploadsTheCroppedImage() throws Exception {
		// Storage must be mounted for the crop path. The cropped bitmap is written to temp.jpg
		// under getExternalFilesDir, which is checked at the end.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GeRenZiLiao_Activity profile = open(AccountTest.DEMO);
		profile.avatarView.performClick();
		IntentForResult choose = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, choose.intent.getAction());
		// Answering the content chooser with an image URI makes the profile start the crop request
		// next.
		shadowOf(profile).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertTrue(AccountTest.await(() -> "ئۆزگەرتىلدى".equals(TestHost.latestToast())));
		assertTrue(new java.io.File(profile.getExternalFilesDir(null), "temp.jpg").length() > 0);
		// A fresh profile reads the avatar URL the server now holds for the demo user after the
		// upload.
		assertTrue(open(AccountTest.DEMO).user.getAvatar().contains("/files/avatar-" + AccountTest.DEMO));
	}

	@Test
	public void editorAsksForNoCropWithoutMountedStorage() throws Exception {
		// The editor receives the user object loaded by a profile opened for EDITOR.
		GeRenZiLiao_Edit_Activity editor = Robolectric.buildActivity(GeRenZiLiao_Edit_Activity.class,
				new Intent().putExtra("user", open(EDITOR).user)).setup().get();
		// Storage is unmounted only after setup, so only the image-pick step sees it. With no
		// mounted storage, no crop activity is requested afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		editor.ivAvatar.performClick();
		IntentForResult choose = shadowOf(editor).getNextStartedActivityForResult();
		shadowOf(editor).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
	}

	@Test
	public void logOutFromTheProfile() throws Exception {
		GeRenZiLiao_Activity profile = open(AccountTest.DEMO);
		// Settings row 1 starts MiMa_Activity with a plain startActivity. Row 0 asks for
		// confirmation and then logs out, emptying userisdn. The "x" default would fail the check
		// if the key held nothing, so it must hold an empty string, and the profile must finish.
		profile.settingsTable.getChildAt(1).performClick();
		assertEquals(MiMa_Activity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		tapRow(profile, profile.settingsTable, 0);
		AccountTest.confirmLatestDialog();
		assertEquals("", new PrefsHelper(profile).readString("userisdn", "x"));
		assertTrue(profile.isFinishing());
	}
}
