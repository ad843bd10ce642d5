/*
 * Opens the album grid for one category with the test server running, then drives its
 * pull-to-refresh view to check paging, reloading, surviving failed loads and tapping an album.
 * Each drag is followed by waiting until the page number is as expected and the spinner has
 * stopped, since a load completes only after its HTTP reply.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The album grid of one category or singer (opened from a category, a home group or a singer). */
@RunWith(RobolectricTestRunner.class)
public class AlbumGrimActivityTest {

    @Test
    public void categoryGridPagesReloadsSurvivesTwoFailedLoadsAndOpensAnAlbum() throws Exception {
        TestHost.server();
        Intent open = new Intent().putExtra("type", "CATIGORT").putExtra("catid", "1").putExtra("id", "11")
                .putExtra("title", "خەلق ناخشىلىرى");
        AlbumGrimActivity grim = Robolectric.buildActivity(AlbumGrimActivity.class, open).setup().visible().get();
        assertEquals("خەلق ناخشىلىرى", ((TextView) grim.findViewById(R.id.titleTextview)).getText().toString());
        // The first load fills two albums.
        assertTrue(TestHost.idleUntil(() -> grim.albums.size() == 2));

        // A negative drag pulls up for the next page. page becomes 2, and the list still holds two
        // albums afterwards.
        TestHost.drag(grim.refreshView, -400);
        assertTrue(TestHost.idleUntil(() -> grim.page == 2 && !TestHost.spinning(grim.refreshView)));
        assertEquals(2, grim.albums.size());
        // A positive drag pulls down and reloads from page 1.
        TestHost.drag(grim.refreshView, 400);
        assertTrue(TestHost.idleUntil(() -> grim.page == 1 && !TestHost.spinning(grim.refreshView)));
        assertEquals(2, grim.albums.size());

        // With the server unreachable, two failed loads in a row only stop the spinner, leaving
        // the page, the albums and the activity as they were. The finally block restores
        // reachability so a failed assertion does not affect later tests.
        TestHost.reachable(false);
        try {
            for (int i = 0; i < 2; i++) {
                TestHost.drag(grim.refreshView, -400);
                assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(grim.refreshView)));
            }
        } finally {
            TestHost.reachable(true);
        }
        assertFalse(grim.isFinishing());
        assertEquals(1, grim.page);
        assertEquals(2, grim.albums.size());

        // Position 1 is the second album, whose id a4 is passed to the detail screen as
        // keyalbumid.
        grim.onItemClick(null, null, 1, 1);
        Intent detail = shadowOf(grim).getNextStartedActivity();
        assertEquals(MusicListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a4", detail.getStringExtra("keyalbumid"));
    }
}
