/*
 * Tests the Hot tab pages that HotActivity holds in a ViewPager and finds by FragmentPagerAdapter
 * tag: position 2 is the expandable home page, 1 the album grid and 0 the song list. Each test
 * waits on fields the pages fill after TestHost.server(), then either clicks a banner, grid cell
 * or row and reads the next started intent, or drags the refresh view and checks pageIndex. Two
 * tests check that each page loads the menu it was created for. One creates several instances back
 * to back; the other recreates the activity.
 */
package com.dorrorel.unicommusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.activity.WebViewActivity;
import com.dorrorel.unicommusic.AlbumGrimActivity;
import com.dorrorel.unicommusic.HotActivity;
import com.dorrorel.unicommusic.MusicListDetailActivity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.TestHost;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pages of the Hot tab: the server's menu 1 (home), 2 (album grid), 3 (song list), right to left. */
@RunWith(RobolectricTestRunner.class)
public class HotPagesTest {
    /**
     * Kept so a test can recreate() the same activity; hot must then be reassigned from the
     * controller.
     */
    ActivityController<HotActivity> controller;
    HotActivity hot;

    @Before
    public void openHotTab() {
        TestHost.server();
        controller = Robolectric.buildActivity(HotActivity.class).setup().visible();
        hot = controller.get();
    }

    /**
     * The tag follows FragmentPagerAdapter's naming, so lookups still work after the activity is
     * rebuilt.
     */
    Fragment page(int position) throws InterruptedException {
        String tag = "android:switcher:" + R.id.pager + ":" + position;
        TestHost.idleUntil(() -> hot.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return hot.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Each call takes one intent off the queue, so tests call it once per expected launch, in
     * launch order.
     */
    Intent started() {
        return shadowOf(hot).getNextStartedActivity();
    }

    @Test
    public void homePageRotatesItsBannersAndOpensAlbumsWebPagesAndGroups() throws Exception {
        ExpandableHomeFragment home = (ExpandableHomeFragment) page(2);
        // More than two rows means the group rows have arrived, not just the banner header.
        assertTrue(TestHost.idleUntil(() -> home.adapter != null && home.listView.getCount() > 2));
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        assertEquals(0, home.bannerPager.getCurrentItem());

        // 5000 ms of main-looper time moves the banner one step. The focused dot moves with it.
        // With two banners the next step wraps back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, home.bannerPager.getCurrentItem());
        assertEquals(R.drawable.dot_focused, shadowOf(home.dots[1].getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot, shadowOf(home.dots[0].getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, home.bannerPager.getCurrentItem());

        // Banner 0 links to album a3; banner 1 links to a web page whose url starts with
        // TestHost.files().
        home.bannerViews.get(0).performClick();
        Intent album = started();
        assertEquals(MusicListDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("a3", album.getStringExtra("keyalbumid"));
        home.bannerViews.get(1).performClick();
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestHost.files() + "news.html", web.getStringExtra("url"));

        // rows: banner header, group "new albums", its album grid (a1, a4), ...
        android.widget.GridView grid = (android.widget.GridView) home.listView.getChildAt(2).findViewById(R.id.grid_album);
        // Cell 1 of the first group's grid is album a4. Clicking list row 1, the group row itself,
        // opens AlbumGrimActivity with that group's catid and id.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("a4", started().getStringExtra("keyalbumid"));
        home.listView.performItemClick(home.listView.getChildAt(1), 1, 0);
        Intent group = started();
        assertEquals(AlbumGrimActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("1", group.getStringExtra("catid"));
        assertEquals("11", group.getStringExtra("id"));
        assertEquals("يېڭى ئالبوملار", group.getStringExtra("title"));
    }

    @Test
    public void albumGridPageReloadsOnPullDownAsksTheNextPageOnPullUpAndOpensAnAlbum() throws Exception {
        AlbumListFragment grid = (AlbumListFragment) page(1);
        assertTrue(TestHost.idleUntil(() -> grid.albums.size() == 4));

        // A pull-down reload keeps the same four albums and stays on page 1.
        TestHost.drag(grid.refreshView, 400);
        assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(grid.refreshView)));
        assertEquals(4, grid.albums.size());
        assertEquals(1, grid.pageIndex);
        ((android.widget.GridView) grid.rootView.findViewById(R.id.albumsGridView)).setSelection(3);
        // Idled so the grid selection is in place before the upward drag begins.
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.drag(grid.refreshView, -400);
        assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(grid.refreshView)));
        assertEquals(2, grid.pageIndex);
        assertEquals(4, grid.albums.size());

        // onItemClick is called directly with null views; position 2 is album a3.
        grid.onItemClick(null, null, 2, 2);
        assertEquals("a3", started().getStringExtra("keyalbumid"));
    }

    /** Waits for the three pages to finish loading and checks each shows its own menu: 2 groups, 4 albums, 8 songs. */
    static void assertEachLoadsItsOwnMenu(ExpandableHomeFragment home, AlbumListFragment grid, SongListFragment songs)
            throws InterruptedException {
        // All three loading layouts must be GONE before the counts are checked, so a page still
        // loading is not read as empty.
        assertTrue(TestHost.idleUntil(() -> home.loadingLayout.getVisibility() == View.GONE
                && grid.loadingLayout.getVisibility() == View.GONE && songs.loadingLayout.getVisibility() == View.GONE));
        assertEquals(2, home.treeNodes.size());
        assertEquals(4, grid.albums.size());
        assertEquals(8, songs.songs.size());
    }

    @Test
    public void pagesMadeOneAfterAnotherEachLoadTheirOwnMenu() throws Exception {
        ExpandableHomeFragment home = ExpandableHomeFragment.newInstance("1");
        AlbumListFragment grid = AlbumListFragment.newInstance("2");
        SongListFragment songs = SongListFragment.newInstance("3");
        // Three more instances for menu "9" are created after the first three but never attached.
        // They must not change the menu that home, grid and songs go on to load.
        ExpandableHomeFragment.newInstance("9");
        AlbumListFragment.newInstance("9");
        SongListFragment.newInstance("9");
        // All three are added to the same container in one commit and loaded together.
        hot.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home)
                .add(android.R.id.content, grid).add(android.R.id.content, songs).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEachLoadsItsOwnMenu(home, grid, songs);
    }

    @Test
    public void pagesRebuiltAfterTheScreenTurnsLoadTheirOwnMenuAgain() throws Exception {
        AlbumListFragment before = (AlbumListFragment) page(1);
        assertTrue(TestHost.idleUntil(() -> before.albums.size() == 4));
        // recreate() destroys and rebuilds the activity. The old fragment references are stale, so
        // each page is looked up again by tag.
        hot = controller.recreate().get();
        ExpandableHomeFragment home = (ExpandableHomeFragment) page(2);
        AlbumListFragment grid = (AlbumListFragment) page(1);
        SongListFragment songs = (SongListFragment) page(0);
        assertEachLoadsItsOwnMenu(home, grid, songs);
    }

    @Test
    public void failedPullsOnTheGridAndSongPagesEndTheirSpinnersAndKeepThePage() throws Exception {
        AlbumListFragment grid = (AlbumListFragment) page(1);
        SongListFragment songs = (SongListFragment) page(0);
        ListView list = (ListView) songs.rootView.findViewById(R.id.songsListView);
        assertTrue(TestHost.idleUntil(() -> grid.albums.size() == 4 && songs.songs.size() == 8));
        TestHost.reachable(false);
        try {
            ((android.widget.GridView) grid.rootView.findViewById(R.id.albumsGridView)).setSelection(3);
            // Both pages are scrolled to their last rows (3 and 7) before pulling up with requests
            // failing.
            list.setSelection(7);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TestHost.drag(grid.refreshView, -400);
            TestHost.drag(songs.refreshView, -400);
            assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(grid.refreshView) && !TestHost.spinning(songs.refreshView)));
            // Neither page advances after a failed pull-up.
            assertEquals(1, grid.pageIndex);
            assertEquals(1, songs.pageIndex);
            list.setSelection(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A failed pull-down on the song page must also end its spinner.
            TestHost.drag(songs.refreshView, 400);
            assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(songs.refreshView)));
        } finally {
            TestHost.reachable(true);
        }
    }

    @Test
    public void songListPageShowsTheMenuSongsAndOpensTheSongsAlbum() throws Exception {
        SongListFragment songs = (SongListFragment) page(0);
        ListView list = (ListView) songs.rootView.findViewById(R.id.songsListView);
        assertTrue(TestHost.idleUntil(() -> list.getAdapter().getCount() == 8));
        // Row 1's song belongs to album a2, and that album's detail page opens.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = started();
        assertEquals(MusicListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a2", detail.getStringExtra("keyalbumid"));
    }
}
