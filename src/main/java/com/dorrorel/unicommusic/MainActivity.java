/*
 * Hosts the app's main four-tab screen and the work done at start-up. onCreate clears the stored
 * user number and head image once the saved login time is more than a week old. It then binds four
 * view_tabbar widgets to tabs that each launch a child activity, opens the fourth tab, registers
 * an exit broadcast receiver, starts push binding if the bind flag is not set, opens any pending
 * push target, and sends two update requests. selectTab keeps the tab bar highlight and the
 * TabHost's current tab in step. A later intent goes through onNewIntent to the same push
 * handling, and the back key needs two presses within two seconds to finish.
 */
package com.dorrorel.unicommusic;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TabHost;

import com.dorrorel.View.ToastUtil;
import com.dorrorel.activity.WebViewActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.ApiRequests;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.push.PushBindHelper;
import com.dorrorel.unicommusic.view.view_tabbar;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Date;

import org.json.JSONObject;

public class MainActivity extends TabActivity {


    PrefsHelper prefs;
    private TabHost tabHost;
    private view_tabbar hotTab;
    private view_tabbar classifyTab;
    private BroadcastReceiver exitReceiver = new CloseReceiver(this);
    private view_tabbar myMusicTab;
    private view_tabbar searchTab;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows it.
     */
    private long lastBackPressTime;

    /**
     * Handles tab selection and content switching.
     */
    public final void selectTab(int tabIndex) {
        // All four are cleared first so that only the chosen one is highlighted; an index outside
        // 0–3 leaves none highlighted but is still passed to the TabHost.
        searchTab.setSelected(false);
        classifyTab.setSelected(false);
        hotTab.setSelected(false);
        myMusicTab.setSelected(false);

        if (tabIndex == 0) searchTab.setSelected(true);
        else if (tabIndex == 1) classifyTab.setSelected(true);
        else if (tabIndex == 2) hotTab.setSelected(true);
        else if (tabIndex == 3) myMusicTab.setSelected(true);
        // Indices follow the order the tabs are added in onCreate: 0 search, 1 classify, 2 hot, 3
        // my music.
        tabHost.setCurrentTab(tabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Must come before setContentView, because Android rejects window feature requests made
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);


        prefs = new PrefsHelper(this);

        String loginTime = prefs.readString("denglushijian", "");
        // Expiry is the stored login time plus 7 days (604800000 ms); a missing or unparsable
        // value gives 0, so expiry falls a week after the epoch and the user data is cleared.
        Date loginTimeDate = new Date(
                AppUtils.parseLongOr(loginTime, 0l) + 7l * 24 * 60 * 60 * 1000);

        Date currentTime = new Date();
        // 如果登录超过一周，清空细信
        if (loginTimeDate.before(currentTime)) {
            System.out.println("-----00101010101010--");
            prefs.writeString("userisdn", "");
            prefs.writeString("userheadimg", "");
        } else {
            System.out.println("11111010101010101");
        }
        searchTab = (view_tabbar) findViewById(R.id.tab1);
        searchTab.setOnClickListener(new TabClickListener(this));
        classifyTab = (view_tabbar) findViewById(R.id.tab2);
        classifyTab.setOnClickListener(new TabClickListener(this));
        hotTab = (view_tabbar) findViewById(R.id.tab4);
        hotTab.setOnClickListener(new TabClickListener(this));
        myMusicTab = (view_tabbar) findViewById(R.id.tab3);
        myMusicTab.setOnClickListener(new TabClickListener(this));
        // 初始化Tab
        searchTab.setText("ئىزدەش");
        classifyTab.setText("تۈرلەر");
        hotTab.setText("ئارامگاھ");
        myMusicTab.setText("ھويلام");
        searchTab.setIconResources(R.drawable.tabbar_icon01_on,
                R.drawable.tabbar_icon01_off);
        classifyTab.setIconResources(R.drawable.tabbar2_on, R.drawable.tabbar2_off);

        hotTab.setIconResources(R.drawable.tabbar4_on, R.drawable.tabbar4_off);
        myMusicTab.setIconResources(R.drawable.tabbar3_on, R.drawable.tabbar3_off);
        tabHost = getTabHost();
        // The add order fixes the tab indices that selectTab relies on.
        tabHost.addTab(tabHost
                .newTabSpec("home1")
                .setIndicator("home1")
                .setContent(
                        new Intent(this, SearchyActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("home2")
                .setIndicator("home2")
                .setContent(
                        new Intent(this, classifyActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("home3")
                .setIndicator("home3")
                .setContent(
                        new Intent(this, HotActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec("home4")
                .setIndicator("home4")
                .setContent(
                        new Intent(this, MyMusicActivity.class)));


        // Opens on the my-music tab, index 3.
        selectTab(3);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.unicommusic.exit");
        // Paired with unregisterReceiver in onDestroy; while the activity exists, a broadcast with
        // this action reaches exitReceiver.
        registerReceiver(exitReceiver, filter);


        // Push work starts only when the bind flag is not yet set, using the api_key meta-data
        // value as the API key; location support is enabled in the same case.
        if (!PushBindHelper.isBindFlagSet(this.getApplicationContext())) {
            // 启用账号绑定,百度push
            PushManager.startWork(this.getApplicationContext(),
                    PushConstants.LOGIN_TYPE_API_KEY, PushBindHelper.readMetaData(this,
                            "api_key"));
            PushManager.enableLbs(this.getApplicationContext());
        }

        System.out.println(prefs.readString("PushUserId", "") + "---- PushChannelId" + prefs.readString("PushChannelId", ""));

        // 直接跳转打开push消息的页面
        handlePushIntent(this);
        // Each request sits in its own try, so a failure building or sending the image update
        // request does not stop the app update request; replies go to ImageUpdateCallback and
        // AppUpdateCallback.
        try {
            HttpUtils httpUtils = new HttpUtils();
            SignedParams params = ApiRequests.getImageUpdate();
            httpUtils.send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), params,
                    new ImageUpdateCallback(this, httpUtils));
        } catch (Exception e) {
        }

        try {
            HttpUtils httpUtils = new HttpUtils();
            SignedParams params = ApiRequests.getAppUpdate();
            httpUtils.send(HttpRequest.HttpMethod.POST, ApiRequests.getBaseUrl(), params,
                    new AppUpdateCallback(this, this));
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(exitReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    long now = System.currentTimeMillis();
                    // Example: a press at 10000 ms stores 10000 and shows the toast; a press at
                    // 11500 fails 12000 < 11500 and finishes, while a press at 12500 shows the
                    // toast again.
                    if (lastBackPressTime + 2000 < now) {
                        lastBackPressTime = now;
                        ToastUtil.show(this.getApplicationContext(), "يەنە بىر قېتىم بىسىپ چېكىنىڭ!");
                        return true;
                    } else {
                        finish();
                        return false;
                    }
                } catch (Exception e) {
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接收从notification 传来的action
     *
     * @see android.app.Activity#onNewIntent(android.content.Intent)
     */


    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that handlePushIntent, which reads getIntent, sees the new
        // extras rather than the launch intent.
        setIntent(intent);
        handlePushIntent(this);
    }

    private void handlePushIntent(Context context) {
        try {
            // isPush is a string extra; only a value Boolean.parseBoolean reads as true ("true" in
            // any letter case) triggers handling, and null or empty counts as false.
            String strStartPushActivity = getIntent().getStringExtra("isPush");
            boolean isPush = false;
            if (strStartPushActivity != null && strStartPushActivity.length() > 0) {
                // Boolean.parseBoolean() 为 java 自带函数
                isPush = Boolean.parseBoolean(strStartPushActivity);
            }
            if (isPush) {


                System.out.println("-a-sd-a-sd-as-da-sd-as-d");
                StatService.onEvent(context, "openPush", "打开push");
                if (prefs.readBoolean("haspush")) {
                    String pushJson = prefs.readString("pushJson", "");
                    // The flag is cleared before the JSON is parsed, so a stored push opens at
                    // most once even if parsing then fails.
                    prefs.writeBoolean("haspush", false);

                    if (pushJson != null && pushJson.length() != 0) {

                        // optString returns an empty string for a missing key, so absent fields do
                        // not throw here.
                        JSONObject obj = new JSONObject(pushJson);

                        String title = obj.optString("title");
                        String subTitle = obj.optString("description");
                        String action = obj.optString("works_type");
                        String url = obj.optString("url");
                        String album_id = obj.optString("work_id");
                        Intent activityIntent = null;
                        // album opens the list detail with work_id as the album id; browser opens
                        // the web view with url and title; open and any other type return without
                        // navigating.
                        if ("album".equals(action)) {
                            activityIntent = new Intent();
                            activityIntent.setClass(context, MusicListDetailActivity.class);
                            activityIntent.putExtra("keyalbumid", album_id);

                        } else if ("browser".equals(action)) {
                            activityIntent = new Intent();
                            activityIntent
                                    .setClass(this, WebViewActivity.class);
                            activityIntent.putExtra("url", url);
                            activityIntent.putExtra("name", title);

                        } else if ("open".equals(action)) {
                            return;
                        } else {
                            return;
                        }
                        // Brings an existing instance of the target activity to the front instead
                        // of stacking a new one.
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(activityIntent);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the statistics library can time how long this page is
        // shown.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //                    this:Context上下文
        StatService.onResume(this);
    }
}
