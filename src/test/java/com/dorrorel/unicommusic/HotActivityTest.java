/*
 * Drives the hot screen against the test server and waits until the pager holds three pages,
 * because the menu arrives asynchronously. It then checks that the tab strip shows the server's
 * menu entries from right to left, so the first entry is the rightmost tab. It also checks that
 * the pager opens on that rightmost page and that tapping a tab moves the pager to the same index.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotActivityTest {

    @Test
    public void hotTabShowsTheServerMenuAsTabsRightToLeftAndOpensOnTheFirstEntry() throws Exception {
        TestHost.server();
        HotActivity hot = Robolectric.buildActivity(HotActivity.class).setup().visible().get();
        assertTrue(TestHost.idleUntil(() -> hot.pagerAdapter.getCount() == 3));

        // The tabs are the children of the indicator's first child, not of the indicator itself.
        ViewGroup tabs = (ViewGroup) hot.tabIndicator.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("ناخشىلار", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("ئالبوملار", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("تەۋسىيە", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Index 2 is the third child, the rightmost tab, which holds the first menu entry, so
        // opening on the first entry means current item 2.
        assertEquals(2, hot.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());

        tabs.getChildAt(0).performClick();
        assertEquals(0, hot.viewPager.getCurrentItem());
    }
}
