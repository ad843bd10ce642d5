/*
 * Tests the push integration. On first start MainActivity binds for push, and the ids stored from
 * the bind are sent as body params of every app-update request. A pushed message broadcast posts a
 * notification that opens the app. push() and pushNotification() are static so other tests can
 * deliver a message and read the result, which is looked up by tag "push" and id 0.
 */
package com.dorrorel.unicommusic.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.MainActivity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.TestHost;
import com.dorrorel.unicommusic.WelComeActivity;
import com.dorrorel.unicommusic.util.ApiRequests;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /** Delivers a push message the way the Baidu service does: a broadcast to the app's receiver. */
    static void push(String json) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receiver. Idling the looper afterwards lets the
        // receiver run before push() returns.
        app.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra("message_string", json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Notification pushNotification() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("push", 0);
    }

    @Test
    public void firstStartBindsAndEveryRequestSendsTheIds() {
        TestHost.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(PushBindHelper.isBindFlagSet(app));
        PrefsHelper prefs = new PrefsHelper(app);
        Map<String, String> sent = new HashMap<String, String>();
        // The request's body params are collected into a map by name, so each stored id can be
        // matched with the value actually sent.
        for (NameValuePair p : ApiRequests.getAppUpdate().getBodyParams()) {
            sent.put(p.getName(), p.getValue());
        }
        // Each stored id is non-empty with its expected prefix and equals the value sent:
        // PushUserId as pushuserid, PushChannelId as pushchannelid, requestId as pushrequestid.
        assertTrue(prefs.readString("PushUserId", "").startsWith("user"));
        assertEquals(prefs.readString("PushUserId", ""), sent.get("pushuserid"));
        assertTrue(prefs.readString("PushChannelId", "").startsWith("channel"));
        assertEquals(prefs.readString("PushChannelId", ""), sent.get("pushchannelid"));
        assertTrue(prefs.readString("requestId", "").startsWith("req"));
        assertEquals(prefs.readString("requestId", ""), sent.get("pushrequestid"));
    }

    @Test
    public void messageShowsTheNotificationThatOpensTheApp() {
        push("{\"title\":\"يېڭى ئالبوم\",\"description\":\"ئاڭلاڭ\",\"works_type\":\"album\",\"work_id\":\"a2\"}");

        Notification n = pushNotification();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0x7f03003f, n.contentView.getLayoutId());
        // The RemoteViews are inflated into a FrameLayout for inspection. The title and
        // description are ImageViews holding bitmaps, so the text is drawn into images and checked
        // only for a nonzero width.
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertTrue(((ImageView) shown.findViewById(R.id.status_icon)).getDrawable() != null);
        assertTrue(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.msg_title)).getDrawable()).getBitmap()
                .getWidth() > 0);
        assertTrue(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.msg_desc)).getDrawable()).getBitmap()
                .getWidth() > 0);
        // Tapping opens WelComeActivity with isPush set to the string "true", not a boolean.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WelComeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("true", tap.getStringExtra("isPush"));
    }
}
