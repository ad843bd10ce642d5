/*
 * Drives SearchyActivity's online search through its in-app KeyboardView. The keyboard's action
 * listener is fetched by reflection and fed key codes directly, with KEYCODE_CANCEL acting as the
 * done key that sends the query to the local server. TestHost.idleUntil waits for each reply. The
 * test then checks several things: the keyboard hides after a search and returns when the field is
 * tapped, and a pull-up leaves the rows at two. It also checks that a row tap opens the album
 * screen and that an emptied query lists all eight songs.
 */
package com.dorrorel.unicommusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.keyboard.KeyboardControllerTest;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The online search tab: the in-app keyboard types, its done key searches (20008). */
@RunWith(RobolectricTestRunner.class)
public class SearchyActivityTest {

    @Test
    public void theKeyboardsDoneKeySearchesPullUpKeepsTheRowsATapOpensTheAlbumAndEmptyTextFindsAll() throws Exception {
        TestHost.server();
        SearchyActivity search = Robolectric.buildActivity(SearchyActivity.class).setup().visible().get();
        KeyboardView keyboard = search.findViewById(R.id.keyboard_view);
        // The listener getter is not public on KeyboardView, so it is called through reflection
        // with access forced.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (char c : "تاغ".toCharArray()) {
            // Each character is sent as its own key code, as a single key press would send it.
            keys.onKey(c, new int[] { c });
        }
        assertEquals("تاغ", search.searchEditText.getInputText());
        keys.onKey(Keyboard.KEYCODE_CANCEL, null);
        // The reply for this three-letter query holds 2 rows, and the keyboard must have hidden
        // once the search is sent.
        assertTrue(TestHost.idleUntil(() -> search.songAdapter.getCount() == 2));
        assertFalse(search.keyboard.isKeyboardShowing());
        KeyboardControllerTest.tap(search.searchEditText, 5, 5);
        assertTrue(search.keyboard.isKeyboardShowing());
        assertEquals(View.VISIBLE, search.listView.getVisibility());
        View row = search.songAdapter.getView(0, null, search.listView);
        assertEquals("تاغ ناخشىسى", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("تاغ ناخشىسى", ((TextView) row.findViewById(R.id.tv_subtitle)).getText().toString());

        // Dragging up by 400 at the bottom asks for more rows. The wait ends when neither spinner
        // shows and the loading layout is gone, and the count stays at 2.
        TestHost.drag(search.refreshView, -400);
        assertTrue(TestHost.idleUntil(() -> !TestHost.spinning(search.refreshView)
                && search.loadingLayout.getVisibility() == View.GONE));
        assertEquals(2, search.songAdapter.getCount());

        // Position 1 is the second song, whose album id "a2" must travel in the "keyalbumid"
        // extra.
        search.listView.performItemClick(null, 1, 1);
        Intent album = shadowOf(search).getNextStartedActivity();
        assertEquals(MusicListDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("a2", album.getStringExtra("keyalbumid"));

        // Three deletes remove the three typed characters, and searching the empty text returns
        // all 8 songs.
        for (int i = 0; i < 3; i++) {
            keys.onKey(Keyboard.KEYCODE_DELETE, null);
        }
        keys.onKey(Keyboard.KEYCODE_CANCEL, null);
        assertTrue(TestHost.idleUntil(() -> search.songAdapter.getCount() == 8));
    }
}
