/*
 * Drives ShareDialog by clicking a real share target, then reads what the share library recorded
 * in Platform.lastSharePlatform and lastShareParams, or the chooser intent the activity started. A
 * dialog built from the activity alone shares the app itself. One built with a Song shares that
 * song, and the song's billdata decides between a music share and a web-page share.
 */
package com.dorrorel.unicommusic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Song;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Song song(String billdata) {
        // Gson builds the Song from JSON. billdata is spliced in raw before the closing brace, so
        // callers pass either "" or a field that starts with a comma.
        return new Gson().fromJson("{\"song_name\":\"Oghlingiz\",\"singer\":\"s\",\"url\":\"http://h/so1.mp3\","
                + "\"shareurl\":\"http://h/share/so1\",\"icon_url\":\"http://h/album1.png\"" + billdata + "}", Song.class);
    }

    private void share(ShareDialog dialog, int target) {
        dialog.show();
        dialog.findViewById(target).performClick();
        // Every target must also dismiss the dialog once it is clicked.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsSharesTheAppAsAWebPage() {
        share(new ShareDialog(activity), R.id.share_wechat_friends);
        assertEquals(Wechat.NAME, Platform.lastSharePlatform);
        assertEquals(Platform.SHARE_WEBPAGE, Platform.lastShareParams.shareType);
        assertEquals("nahxa", Platform.lastShareParams.title);
        // The app share carries image data rather than a url.
        assertNotNull(Platform.lastShareParams.imageData);
    }

    @Test
    public void playerSharesAFreeOnlineSongAsMusic() {
        // A price of "0" counts as free and produces a music share: the mp3 becomes musicUrl and
        // shareurl becomes the page url.
        share(new ShareDialog(activity, song(",\"billdata\":{\"price\":\"0\"}")), R.id.share_wechat_moments);
        assertEquals(WechatMoments.NAME, Platform.lastSharePlatform);
        assertEquals(Platform.SHARE_MUSIC, Platform.lastShareParams.shareType);
        assertEquals("Oghlingiz", Platform.lastShareParams.title);
        assertEquals("http://h/so1.mp3", Platform.lastShareParams.musicUrl);
        assertEquals("http://h/share/so1", Platform.lastShareParams.url);
    }

    /** A song read back from the DB has no billdata (E W10): it goes out as its web page. */
    @Test
    public void songWithoutPriceDataSharesItsWebPage() {
        share(new ShareDialog(activity, song("")), R.id.share_wechat_friends);
        assertEquals(Platform.SHARE_WEBPAGE, Platform.lastShareParams.shareType);
        assertEquals("http://h/share/so1", Platform.lastShareParams.url);
    }

    @Test
    public void otherAppsGetTheSystemChooser() {
        share(new ShareDialog(activity, song("")), R.id.share_Else);
        // share_Else goes through no share-library platform. It starts ACTION_CHOOSER, and the
        // actual SEND intent is wrapped inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("yigi nahxilar hozorigizda http://app.example", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
