/*
 * Covers the signed-in user's lists: messages in two tabs, albums viewed, albums saved, purchases
 * and account records. Each test signs in the demo account in host and fills the server through
 * direct requests such as viewing, saving or ordering albums. It then builds the screen, waits for
 * the asynchronous load, taps rows and checks which activity and extra the tap starts. Paging is
 * driven by dragging the refresh view. A footer pull asks for the next page and keeps what is
 * shown, and a header pull reloads page 1. Runs against an unreachable server check that failures
 * stop the spinner and keep the list.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.activity.WebViewActivity;
import com.dorrorel.unicommusic.util.ApiRequests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages (70001), my albums viewed and saved (90012/90010, remove 90011), my purchases and account records (80001). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

	@Before
	public void host() throws Exception {
		TestHost.server();
		AccountTest.signIn(AccountTest.DEMO);
	}

	/** Taps row i of the list as the user does (the row view carries what the screen reads). */
	private static void tapRow(ListView list, int i) {
		// Measuring and laying out the list creates its row views. performItemClick then passes a
		// real row to the screen's listener; without layout, getChildAt would return null.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		list.performItemClick(list.getChildAt(i), i, i);
		// Idling runs whatever the click posted before the caller inspects the started activities.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger held on the first row past the long-press time, then lifted. */
	private static void longPress(ListView list) {
		list.layout(0, 0, 480, 800);
		// Both events share the down time t. The looper clock advances 1000 ms between them, which
		// is past the long-press timeout, so the list's long-press handler fires before the finger
		// lifts.
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String started(android.app.Activity screen, String extra) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// Drops everything up to the last dot of the class name and appends the extra, giving for
		// example "MusicListDetailActivity a3"; a missing extra shows as "null".
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra(extra);
	}

	@Test
	public void messagesInTwoTabsOpenTheirAlbumOrPage() throws Exception {
		XinXi_Activity messages = Robolectric.buildActivity(XinXi_Activity.class).setup().get();
		ListView list = messages.findViewById(R.id.albumList);
		assertTrue(AccountTest.await(() -> list.getAdapter().getCount() == 2));
		assertEquals(View.GONE, messages.loadingLayout.getVisibility());
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
		// 1400600000 mod 86400 leaves 56000 s, which is 15 h 33 min 20 s; pinning the zone to UTC
		// makes the shown time independent of the machine running the test.
		try { // the newest message is dated 1400600000 s: in the afternoon, on a 24-hour clock
			View row = list.getAdapter().getView(0, null, list);
			assertEquals("2014-05-20 15:33:20", ((android.widget.TextView) row.findViewById(R.id.date)).getText().toString());
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
		tapRow(list, 0);
		assertEquals("MusicListDetailActivity a3", started(messages, "keyalbumid"));
		tapRow(list, 1);
		// The second message carries a page URL under the test files root and opens it in
		// WebViewActivity.
		assertEquals("WebViewActivity " + TestHost.files() + "news.html", started(messages, "url"));
		messages.findViewById(R.id.second_tab).performClick();
		// The second tab holds one message, and its tap also opens WebViewActivity.
		assertEquals(1, list.getAdapter().getCount());
		tapRow(list, 0);
		assertEquals(WebViewActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void viewedAlbumsPageOpenAndRemove() throws Exception {
		// Each album is viewed through a request before the screen opens; a2 is viewed last and
		// leads the list.
		for (String album : new String[] { "a1", "a2" })
			AccountTest.send(ApiRequests.listAlbumSongs(album, 1));
		WoDeShouCang_Activity viewed = Robolectric.buildActivity(WoDeShouCang_Activity.class,
				new Intent().putExtra("isLiShi", "1")).setup().get();
		assertTrue(AccountTest.await(() -> viewed.adapter.getCount() >= 2));
		assertEquals("كۆرگەن پىلاستىنكام", ((android.widget.TextView) viewed.findViewById(R.id.txtWindowTitle)).getText().toString());
		int count = viewed.adapter.getCount();
		assertEquals("a2", viewed.adapter.getAlbumAt(0).getAlbum_id());
		tapRow(viewed.albumListView, 0);
		assertEquals("MusicListDetailActivity a2", started(viewed, "keyalbumid"));

		TestHost.drag(viewed.refreshView, -300); // footer pull: next page (empty here), list kept
		assertTrue(AccountTest.await(() -> "خاتالىق كۆرۈلدى.".equals(TestHost.latestToast())));
		// The empty next page ends with an error toast, while pageIndex is 2 and the shown albums
		// stay.
		assertEquals(2, viewed.pageIndex);
		assertEquals(count, viewed.adapter.getCount());
		TestHost.reachable(false);
		try {
			TestHost.drag(viewed.refreshView, -300); // a failed footer pull ends and keeps the page
			// A failed pull is recognised here by the spinner stopping, not by a toast.
			assertTrue(AccountTest.await(() -> !TestHost.spinning(viewed.refreshView)));
		} finally {
			TestHost.reachable(true);
		}
		// Still 2: the failing pull did not advance the page.
		assertEquals(2, viewed.pageIndex);
		AccountTest.send(ApiRequests.listAlbumSongs("a3", 1));
		// After a3 has been viewed, the header pull reloads page 1 and a3 comes first.
		TestHost.drag(viewed.refreshView, 300); // header pull: page 1 again, list replaced
		assertTrue(AccountTest.await(() -> "a3".equals(viewed.adapter.getAlbumAt(0).getAlbum_id())));
		int shown = viewed.adapter.getCount();

		TestHost.reachable(false);
		try {
			// The long press lands on the first row (a3). Confirming the removal dialog while
			// unreachable gives an error toast, and the count stays at shown.
			longPress(viewed.albumListView);
			AccountTest.confirmLatestDialog();
			assertTrue(AccountTest.await(() -> "خاتالىق كۆرۇلدى قايتا سىناڭ".equals(TestHost.latestToast())));
		} finally {
			TestHost.reachable(true);
		}
		assertEquals(shown, viewed.adapter.getCount()); // a removal that fails keeps the album
		longPress(viewed.albumListView);
		assertNull(shadowOf(viewed).getNextStartedActivity()); // the long press opens no album
		AccountTest.confirmLatestDialog();
		assertTrue(AccountTest.await(() -> "ئۆچۇرۇلدى".equals(TestHost.latestToast())));
		assertEquals(shown - 1, viewed.adapter.getCount());
		// A fresh screen loads from the server, so the smaller count proves the removal persisted;
		// with a3 gone, a2 heads the list again.
		WoDeShouCang_Activity again = Robolectric.buildActivity(WoDeShouCang_Activity.class,
				new Intent().putExtra("isLiShi", "1")).setup().get();
		assertTrue(AccountTest.await(() -> again.adapter.getCount() == shown - 1));
		assertEquals("a2", again.adapter.getAlbumAt(0).getAlbum_id());
	}

	@Test
	public void savedAlbumsListed() throws Exception {
		// Saving a4 through collectOp before the screen opens makes it the first saved album.
		AccountTest.send(ApiRequests.collectOp("a4", "1"));
		WoDeShouCang_Activity saved = Robolectric.buildActivity(WoDeShouCang_Activity.class,
				new Intent().putExtra("isLiShi", "2")).setup().get();
		assertTrue(AccountTest.await(() -> saved.adapter.getCount() > 0));
		assertEquals("a4", saved.adapter.getAlbumAt(0).getAlbum_id());
		assertEquals(View.GONE, saved.loadingLayout.getVisibility());
	}

	@Test
	public void purchasesListedAndOpenTheAlbum() throws Exception {
		// Billing is paid only around the order so that the purchase is recorded; finally resets
		// it so later requests see unpaid.
		TestHost.server().setBillingPaid(true);
		try {
			AccountTest.send(ApiRequests.orderAlbum("a1", "1"));
		} finally {
			TestHost.server().setBillingPaid(false);
		}
		WoDeGouMai_Activity purchases = Robolectric.buildActivity(WoDeGouMai_Activity.class).setup().get();
		assertTrue(AccountTest.await(() -> purchases.orderList.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, purchases.loadingLayout.getVisibility());
		tapRow(purchases.orderList, 0);
		assertEquals("MusicListDetailActivity a1", started(purchases, "keyalbumid"));
		TestHost.drag(purchases.refreshView, -300); // footer pull: next page
		// The first load left pageIndex at 2, and the successful footer pull advanced it to 3.
		assertTrue(AccountTest.await(() -> purchases.pageIndex == 3));
		TestHost.reachable(false);
		try {
			TestHost.drag(purchases.refreshView, -300); // a next page that fails ends the footer's spinner
			assertTrue(AccountTest.await(() -> "خاتالىق كۆرۈلدى.".equals(TestHost.latestToast())));
		} finally {
			TestHost.reachable(true);
		}
		// After the failed next page, the footer spinner is no longer spinning.
		assertFalse(TestHost.spinning(purchases.refreshView));
	}

	@Test
	public void accountRecordsShowTheEmptyViewAndALaterPageThatFailsEndsTheFooterSpinner() throws Exception {
		AccountTest.signIn("13012340099"); // no purchases
		WoDeZhanHu_Activity records = Robolectric.buildActivity(WoDeZhanHu_Activity.class).setup().get();
		assertTrue(AccountTest.await(() -> records.loadingLayout.getVisibility() == View.GONE));
		// With no records, the empty title is shown.
		assertTrue(records.findViewById(R.id.emptyTitle).isShown());
		records.pageIndex = 2; // as after a first page of records, shown in the list
		// Forcing the page and list visibility lets the footer pull below ask for a later page,
		// which then fails against the unreachable server.
		records.albumListView.setVisibility(View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idle();
		TestHost.reachable(false);
		try {
			TestHost.drag(records.refreshView, -300);
			assertTrue(AccountTest.await(() -> "خاتالىق كۆرۈلدى.".equals(TestHost.latestToast())));
		} finally {
			TestHost.reachable(true);
		}
		assertFalse(TestHost.spinning(records.refreshView));
	}
}
