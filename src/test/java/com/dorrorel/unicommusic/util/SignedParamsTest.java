/*
 * Checks the body that ApiRequests builds for a request. The common fields come in a fixed order,
 * the push ids are read from PrefsHelper when the request is built, and a last field "key" is
 * derived from an MD5 of all the other values. A second test sends ApiRequests.getHomeData() with
 * HttpUtils to the local base URL. It checks that the callback runs on the main looper and that
 * the reply parses with Gson into a MenuData. The send() helper polls the main looper until either
 * callback fills in a Reply.
 */
package com.dorrorel.unicommusic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.TestHost;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.item.MenuData;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The common fields and the key every API request carries, and the stand-in server's answer through HttpUtils. */
@RunWith(RobolectricTestRunner.class)
public class SignedParamsTest {

    @Before
    public void host() {
        TestHost.server();
    }

    @Test
    public void requestCarriesCommonFieldsInOrderAndTheKeyOfItsValues() throws Exception {
        PrefsHelper prefs = new PrefsHelper(UnicomeApplication.getInstance());
        // The preferences are written before login() builds the request, because the fields below
        // are expected to carry exactly these values.
        prefs.writeString("PushUserId", "user-7");
        prefs.writeString("PushChannelId", "channel-9");
        prefs.writeString("requestId", "req-3");
        // Taken before the request is built, so the "time" field can be checked to lie between
        // this and the moment after building.
        long before = System.currentTimeMillis();

        List<NameValuePair> fields = ApiRequests.login("13800138000", "123456").getBodyParams();

        List<String> names = new ArrayList<>();
        StringBuilder values = new StringBuilder();
        // Collects every field but the last, which is the key. The values are concatenated in
        // field order with no separator, and that string is what the key's MD5 is taken over.
        for (NameValuePair f : fields.subList(0, fields.size() - 1)) {
            names.add(f.getName());
            values.append(f.getValue());
        }
        assertEquals(Arrays.asList("appverCode", "DeviceId", "OSName", "OSVersion", "SimSerial", "appid",
                "BaiduMobAd_CHANNEL", "packagename", "pushchannelid", "pushuserid", "pushrequestid",
                "ac", "phonetype", "user_isdn", "password", "time"), names);
        assertEquals("channel-9", value(fields, "pushchannelid"));
        assertEquals("user-7", value(fields, "pushuserid"));
        assertEquals("req-3", value(fields, "pushrequestid"));
        assertEquals("3", value(fields, "appid"));
        assertEquals("90002", value(fields, "ac"));
        assertEquals("1", value(fields, "phonetype"));
        assertEquals("13800138000", value(fields, "user_isdn"));
        long time = Long.parseLong(value(fields, "time"));
        assertTrue(time >= before && time <= System.currentTimeMillis());
        // The MD5 is rendered as 32 lowercase hex digits. %032x restores the leading zeros that
        // BigInteger drops, and the string is hashed as UTF-8 bytes.
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(values.toString().getBytes(StandardCharsets.UTF_8))));
        NameValuePair key = fields.get(fields.size() - 1);
        assertEquals("key", key.getName());
        // The key is md5 characters 7 to 10 followed by characters 25 to 31, 11 characters in all.
        // For example, an md5 of "0123456789abcdef0123456789abcdef" gives "789a" + "9abcdef" =
        // "789a9abcdef".
        assertEquals(md5.substring(7, 11) + md5.substring(25), key.getValue());
    }

    @Test
    public void homeMenuRequestIsAnsweredOnTheMainLooper() throws Exception {
        // The base URL must be on the loopback address, so the request reaches the local server
        // set up in host() rather than a remote one.
        assertTrue(ApiRequests.getBaseUrl().startsWith("http://127.0.0.1:"));
        Reply reply = send(ApiRequests.getHomeData());

        assertTrue(reply.onMainLooper);
        MenuData menu = new Gson().fromJson(reply.body, MenuData.class);
        assertEquals("10", menu.getResult());
        assertEquals(3, menu.getData().size());
        assertEquals("musicexlist", menu.getData().get(0).getView_type());
    }

    /**
     * Returns the value of the first field with this name. A missing name fails the test with an
     * AssertionError instead of returning null.
     */
    private static String value(List<NameValuePair> fields, String name) {
        for (NameValuePair f : fields) {
            if (f.getName().equals(name)) {
                return f.getValue();
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * The fields are volatile so that a write from whichever thread runs the callback is seen by
     * the polling loop in send().
     */
    private static final class Reply {
        volatile String body;
        volatile boolean onMainLooper;
    }

    private static Reply send(SignedParams params) throws InterruptedException {
        final Reply reply = new Reply();
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // Records whether onSuccess ran on the main looper's thread, which the
                        // home-menu test asserts.
                        reply.onMainLooper = Looper.myLooper() == Looper.getMainLooper();
                        reply.body = info.result;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failure also sets body, so the polling loop stops at once. The test
                        // then fails on the parsed content, with the message visible in body,
                        // instead of timing out.
                        reply.body = "failure: " + msg;
                    }
                });
        // Polls at most 250 times with a 20 ms sleep, about 5 s. Each round idles the main looper
        // so a callback posted there gets to run. If no callback comes, body stays null and
        // onMainLooper stays false, so the caller's assertTrue fails.
        for (int i = 0; i < 250 && reply.body == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }
}
