/*
 * Exercises classifyActivity, whose ViewPager holds the category list at position 0 and the singer
 * list at position 1. page() builds the activity, then finds the page fragment by the
 * FragmentPagerAdapter tag ("android:switcher:" + pager id + ":" + position), pumping the main
 * looper through TestHost.idleUntil until the fragment exists. Tests then wait on fragment fields
 * filled after TestHost.server(), click rows, touch the side bar or drag the refresh view, and
 * check started intents and pageIndex. TestHost.reachable(false) is always undone in a finally
 * block, so failing requests cannot leak into later tests.
 */
package com.dorrorel.unicommusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.unicommusic.AlbumGrimActivity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.TestHost;
import com.dorrorel.unicommusic.classifyActivity;
import com.dorrorel.unicommusic.item.Artist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Categories tab (classifyActivity): category page 0, singer page 1. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTabTest {
    /**
     * Assigned as a side effect of page(); tests read started activities from it afterwards, so
     * page() must run first.
     */
    classifyActivity classify;

    Fragment page(int position) throws InterruptedException {
        TestHost.server();
        classify = Robolectric.buildActivity(classifyActivity.class).setup().visible().get();
        String tag = "android:switcher:" + R.id.classify_viewPager + ":" + position;
        TestHost.idleUntil(() -> classify.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return classify.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void categoriesShowAHeaderRowPerCategoryAndAnItemOpensItsAlbumGrid() throws Exception {
        CategoryFragment categories = (CategoryFragment) page(0);
        // Six rows counting headers and items together. Index 3 is a header, and its item type 2
        // marks it as one.
        assertTrue(TestHost.idleUntil(() -> categories.itemList.size() == 6));
        ListView list = categories.listView;
        assertEquals("ئۇسلۇب", categories.itemList.get(0).getName());
        assertEquals("تىل", categories.itemList.get(3).getName());
        assertEquals(2, categories.itemList.get(3).getItemType());

        // Clicking the header row at position 3 must start nothing. The item directly below it,
        // row 4, opens the album grid with that category's catid and its own id.
        list.performItemClick(null, 3, 3);
        assertNull(shadowOf(classify).getNextStartedActivity());
        list.performItemClick(null, 4, 4);
        Intent grid = shadowOf(classify).getNextStartedActivity();
        assertEquals(AlbumGrimActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("CATIGORT", grid.getStringExtra("type"));
        assertEquals("2", grid.getStringExtra("catid"));
        assertEquals("21", grid.getStringExtra("id"));
        assertEquals("ئۇيغۇرچە", grid.getStringExtra("title"));
    }

    @Test
    public void singersOpenFirstSortedByLetterWithHeadersTheSideBarJumpsAndATapOpensTheirAlbums() throws Exception {
        ArtistFragment singers = (ArtistFragment) page(1);
        // The singer page is the current one as soon as the tab opens, even though it sits at
        // position 1.
        assertEquals(1, ((ViewPager) classify.findViewById(R.id.classify_viewPager)).getCurrentItem());
        assertTrue(TestHost.idleUntil(() -> singers.artists.size() == 4));
        List<String> keys = new ArrayList<>();
        for (Artist a : singers.artists) {
            keys.add(a.getOrder_key());
        }
        // ArtistFragment's own compare orders the keys: letters ascending, with "#" after them
        // all.
        assertEquals(Arrays.asList("A", "G", "M", "#"), keys);
        // Row 3 is the first (and only) "#" singer, so its group header must be shown.
        View row = singers.adapter.getView(3, null, singers.listView);
        assertEquals("#", ((TextView) row.findViewById(R.id.list_row_header)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_row_header).getVisibility());

        View bar = singers.rootView.findViewById(R.id.sideBar);
        // The bar is split into 27 equal slots, A..Z then #. With a height of 270, y = 125 and 125
        // / (270 / 27) = 12.5, which is the middle of slot index 12, "M".
        float y = bar.getHeight() * 12.5f / 27; // "M", the 13th of A..Z, #
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        // The predicate is never true, so this just pumps the main looper until idleUntil gives
        // up, letting the jump settle.
        TestHost.idleUntil(() -> false);
        // "M" is the third singer in sorted order, so the jump selects list position 2.
        assertEquals(2, singers.listView.getSelectedItemPosition());

        singers.listView.performItemClick(null, 1, 1);
        Intent albums = shadowOf(classify).getNextStartedActivity();
        assertEquals(AlbumGrimActivity.class.getName(), albums.getComponent().getClassName());
        assertEquals("SINGGER", albums.getStringExtra("type"));
        assertEquals("s2", albums.getStringExtra("id"));
        assertEquals("گۈلنار", albums.getStringExtra("title"));
    }

    @Test
    public void singerPullDownReloadsThePageAndPullUpAsksTheNextOneBothSpinnersEnd() throws Exception {
        ArtistFragment singers = (ArtistFragment) page(1);
        assertTrue(TestHost.idleUntil(() -> singers.artists.size() == 4));
        // A positive drag is a pull-down: it reloads the first page, so pageIndex stays 1.
        TestHost.drag(singers.refreshView, 400);
        assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(singers.refreshView)));
        assertEquals(1, singers.pageIndex);
        // Scrolled to the last row, then idled for 50 ms, so the following upward drag starts from
        // the end of the list.
        singers.listView.setSelection(3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        TestHost.drag(singers.refreshView, -400);
        assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(singers.refreshView)));
        // The pull-up asks for page 2; pageIndex advances while artists still holds four entries.
        assertEquals(2, singers.pageIndex);
        assertEquals(4, singers.artists.size());
    }

    @Test
    public void failedSingerPullsEndTheirSpinnersAndKeepThePage() throws Exception {
        ArtistFragment singers = (ArtistFragment) page(1);
        assertTrue(TestHost.idleUntil(() -> singers.artists.size() == 4));
        // Requests fail from here on; the finally block restores reachability even if an assertion
        // fails.
        TestHost.reachable(false);
        try {
            singers.listView.setSelection(3);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            TestHost.drag(singers.refreshView, -400);
            assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(singers.refreshView)));
            // A failed pull-up must stop the spinner without moving pageIndex forward.
            assertEquals(1, singers.pageIndex);
            singers.listView.setSelection(0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            TestHost.drag(singers.refreshView, 400);
            assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(singers.refreshView)));
        } finally {
            TestHost.reachable(true);
        }
    }

    @Test
    public void singerOrderPutsAtFirstAndHashLast() {
        List<Artist> artists = new ArrayList<>();
        for (String key : new String[] { "M", "#", "B", "@", "A" }) {
            Artist a = new Artist();
            a.setOrder_key(key);
            artists.add(a);
        }
        // ArtistFragment is itself the Comparator, so a bare instance that is never attached can
        // sort.
        Collections.sort(artists, new ArtistFragment());
        List<String> keys = new ArrayList<>();
        for (Artist a : artists) {
            keys.add(a.getOrder_key());
        }
        // "@" comes first, matching its code 64 being just below 'A' (65). "#" comes last even
        // though its code, 35, is lower still, so "#" is a special case.
        assertEquals(Arrays.asList("@", "A", "B", "M", "#"), keys);
        // Comparing an entry with itself must give 0 at both ends, "@" and "#".
        assertEquals(0, new ArtistFragment().compare(artists.get(0), artists.get(0)));
        assertEquals(0, new ArtistFragment().compare(artists.get(4), artists.get(4)));
    }
}
