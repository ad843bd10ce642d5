/*
 * Exercises the account screens against the HTTP server that TestHost.server() starts before each
 * test: the My Music hub and its login gate, login, registration with an SMS code, a password
 * change, and the phone number rules. signIn writes the logged-in number to the prefs as a login
 * does, after clearing the static prefs of ApiRequests by reflection. Replies arrive on a
 * background thread, so send and await idle the main looper until a flag or a screen state
 * changes. After each successful flow the tests check that the number is stored and the password
 * is not.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorrorel.prefs.AppUtils;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My Music hub, log in, register and change password against the stand-in server; the login gate and number rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The server accepts this number with password 123456, as the login test shows. AppUtils
	 * counts it as a mobile number but not a Unicom one.
	 */
	static final String DEMO = "13800138000";

	@Before
	public void host() throws Exception {
		// Every test starts with the server running and nobody signed in. Tests that need a user
		// call signIn again.
		TestHost.server();
		signIn("");
	}

	/** Stores the number as a login does ("" = nobody); ApiRequests keeps the prefs of the first Application, so it is let go. */
	static PrefsHelper signIn(String number) throws Exception {
		java.lang.reflect.Field f = ApiRequests.class.getDeclaredField("prefs");
		f.setAccessible(true);
		// Setting the static field to null makes ApiRequests build its prefs again from the
		// current Application instead of keeping those of an earlier test.
		f.set(null, null);
		PrefsHelper prefs = new PrefsHelper(UnicomeApplication.getInstance());
		prefs.writeString("userisdn", number);
		return prefs;
	}

	/** Sends one request of the app to the stand-in and waits for its reply. */
	static void send(RequestParams params) throws Exception {
		// A one-element array is used because the anonymous callback can only capture effectively
		// final locals but must still set the flag.
		final boolean[] done = new boolean[1];
		// Success and failure both just end the wait, so the caller asserts only that some reply
		// came.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), params, new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> info) {
				done[0] = true;
			}

			public void onFailure(HttpException e, String msg) {
				done[0] = true;
			}
		});
		assertTrue(await(() -> done[0]));
	}

	/** Idles the main looper until the condition holds (replies arrive from a background thread), 10 s at most. */
	static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// There are at most two idleUntil rounds, and then the condition is read once more, so the
		// result is its value after those waits.
		for (int i = 0; i < 2 && !condition.getAsBoolean(); i++)
			TestHost.idleUntil(condition);
		return condition.getAsBoolean();
	}

	/** Clicks the confirm button of the latest in-app ConfirmDialog. */
	static void confirmLatestDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// button2 is the confirm button. In the gate test, button1 leads to registration instead.
		dialog.findViewById(R.id.dialog_basic_button2).performClick();
		// The main looper is idled so the work posted by the click, such as starting the login
		// screen, runs before the caller checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void hubRowsOpenTheirScreens() throws Exception {
		signIn(DEMO);
		MyMusicActivity hub = Robolectric.buildActivity(MyMusicActivity.class).setup().get();
		assertEquals(DEMO + "  ياخشىمۇسىز...", hub.nameView.getText().toString());
		// rows and screens are parallel arrays, so row i must open screens[i]. The first two rows
		// both open WoDeShouCang_Activity and differ only in their isLiShi extra, "1" and "2".
		int[] rows = { R.id.item_localmusic, R.id.item_shoucangjia, R.id.item_goumai, R.id.item_gedan, R.id.item_xinxi,
				R.id.item_bendisousuo, R.id.item_zhanghu, R.id.item_xitongshezhi, R.id.account_layout };
		Class<?>[] screens = { WoDeShouCang_Activity.class, WoDeShouCang_Activity.class, WoDeGouMai_Activity.class,
				GeDan_Activity.class, XinXi_Activity.class, SDSouSuo_Activity.class, GeRenZiLiao_Activity.class,
				SheZhi_Activity.class, GeRenZiLiao_Activity.class };
		String[] lists = { "1", "2" };
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			Intent started = shadowOf(hub).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (i < 2)
				assertEquals(lists[i], started.getStringExtra("isLiShi"));
		}
	}

	@Test
	public void loginGatePromptsLoginAndTheLoginReachesTheHub() throws Exception {
		MyMusicActivity hub = Robolectric.buildActivity(MyMusicActivity.class).setup().get();
		assertEquals("سىز تېخى تىزىملىتىپ كىرمەپسىز؟", hub.nameView.getText().toString());
		// Logged out, each of these six rows starts nothing and shows a dialog, which is dismissed
		// before the next row is clicked.
		for (int row : new int[] { R.id.item_localmusic, R.id.item_shoucangjia, R.id.item_goumai, R.id.item_xinxi,
				R.id.item_zhanghu, R.id.account_layout }) {
			hub.findViewById(row).performClick();
			assertNull(shadowOf(hub).getNextStartedActivity());
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().dismiss();
		}
		// Logged out, the header shows the default icon resource.
		assertEquals(R.drawable.icon,
				shadowOf(((android.widget.ImageView) hub.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
		hub.findViewById(R.id.item_xinxi).performClick();
		// The first button of the gate dialog opens registration for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_basic_button1).performClick();
		assertEquals(ZhuCe_Activity.class.getName(),
				shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());
		hub.findViewById(R.id.item_goumai).performClick();
		confirmLatestDialog();
		ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
		assertEquals(DengLu_Activity.class.getName(), asked.intent.getComponent().getClassName());

		DengLu_Activity login = Robolectric.buildActivity(DengLu_Activity.class, asked.intent).setup().get();
		login.phoneInput.setText(DEMO);
		login.passwordInput.setText("123456");
		login.loginButton.performClick();
		// Right after the click, the title progress shows while the reply is still pending.
		assertEquals(View.VISIBLE, login.findViewById(R.id.titleProgress).getVisibility());
		assertTrue(await(login::isFinishing));
		PrefsHelper prefs = new PrefsHelper(login);
		assertEquals(DEMO, prefs.readString("userisdn", ""));
		assertTrue(prefs.readString("userheadimg", "").startsWith(TestHost.files()));
		// denglushijian holds the login time in epoch milliseconds, which must be within a minute
		// of now.
		assertTrue(System.currentTimeMillis() - Long.parseLong(prefs.readString("denglushijian", "0")) < 60000);
		assertEquals("", prefs.readString("pwd", "")); // the password is not kept on the device
		// The login's result code and intent are handed back to the hub, after which the hub
		// greets the number.
		shadowOf(hub).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals(DEMO + "  ياخشىمۇسىز...", hub.nameView.getText().toString());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		DengLu_Activity login = Robolectric.buildActivity(DengLu_Activity.class).setup().get();
		login.phoneInput.setText(DEMO);
		login.passwordInput.setText("654321");
		login.loginButton.performClick();
		// On a rejected login the button becomes visible again. The wait uses this as its signal,
		// and the screen stays open.
		assertTrue(await(() -> login.loginButton.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, login.findViewById(R.id.titleProgress).getVisibility());
		assertEquals("مەخپىي نومۇر خاتا", TestHost.latestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerWithTheSmsCode() throws Exception {
		String number = "13012340008";
		ZhuCe_Activity register = Robolectric.buildActivity(ZhuCe_Activity.class).setup().get();
		register.phoneEdit.setText(number);
		register.passwordEdit.setText("abcdef");
		register.confirmEdit.setText("abcdef");
		register.nextButton.performClick();
		// step becomes 2 once the code request succeeds. The code is then read from the server's
		// record for this number.
		assertTrue(await(() -> register.step == 2));
		assertEquals(View.GONE, register.findViewById(R.id.progressbar).getVisibility());
		register.inviteCodeEdit.setText(TestHost.server().smsCode(number));
		register.nextButton.performClick();
		assertTrue(await(register::isFinishing));
		assertEquals(number, new PrefsHelper(register).readString("userisdn", ""));
		assertEquals("", new PrefsHelper(register).readString("pwd", ""));
		assertEquals(number, shadowOf(register).getResultIntent().getStringExtra("userNumber"));
		// Starting MainActivity again must leave the number written by the registration in place.
		Robolectric.buildActivity(MainActivity.class).setup(); // the next start keeps the new login
		assertEquals(number, new PrefsHelper(register).readString("userisdn", ""));
	}

	@Test
	public void changePasswordThereAndBack() throws Exception {
		signIn(DEMO);
		// The password is changed there and back, so the server's password for DEMO ends as 123456
		// again, which the login tests rely on.
		String[][] changes = { { "123456", "abcdef" }, { "abcdef", "123456" } };
		for (String[] change : changes) {
			MiMa_Activity screen = Robolectric.buildActivity(MiMa_Activity.class).setup().get();
			assertEquals(DEMO, screen.phoneEdit.getText().toString());
			((android.widget.EditText) screen.findViewById(R.id.et_name)).setText(change[0]);
			screen.newPasswordEdit.setText(change[1]);
			screen.confirmPasswordEdit.setText(change[1]);
			screen.nextButton.performClick();
			assertTrue(await(screen::isFinishing));
			assertEquals("", new PrefsHelper(screen).readString("pwd", ""));
		}
	}

	@Test
	public void numberRulesOfRegisterAndPassword() {
		assertTrue(AppUtils.isMobileNumber(DEMO));
		// Ten digits fail, and so does an eleven-digit number starting with 12.
		assertFalse(AppUtils.isMobileNumber("1380013800"));
		assertFalse(AppUtils.isMobileNumber("12800138000"));
		// Numbers starting 130 and 186 count as Unicom, and 138 does not.
		assertTrue(AppUtils.isUnicomNumber("13012340008"));
		assertTrue(AppUtils.isUnicomNumber("18612340008"));
		assertFalse(AppUtils.isUnicomNumber(DEMO));
		ZhuCe_Activity register = Robolectric.buildActivity(ZhuCe_Activity.class).setup().get();
		register.phoneEdit.setText("12800138000");
		register.passwordEdit.setText("abcdef");
		register.confirmEdit.setText("abcdef");
		register.nextButton.performClick();
		assertEquals("يانفون نومۇرى خاتا", TestHost.latestToast());
		// After the rejected number the screen stays at step 1.
		assertEquals(1, register.step);
	}
}
