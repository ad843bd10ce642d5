/*
 * Receives push callbacks from the Baidu Frontia push library. A bind stores a bind flag through
 * PushBindHelper and the user, channel and request ids through PrefsHelper, and a successful
 * unbind writes the flag as not. Each message is parsed as JSON and routed by works_type: cache
 * starts a CacheClearThread, dellogo deletes logo.png from the app folder, and anything else saves
 * the raw message plus a haspush marker and posts a notification that opens WelComeActivity. The
 * tag callbacks do nothing.
 */
package com.dorrorel.unicommusic.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.text.TextBitmapFactory;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.WelComeActivity;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends FrontiaPushMessageReceiver {
    public static final String SIMPLE_NAME = PushMessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appId,
            String userId, String channelId, String requestId) {

        // Only a zero error code marks the bind flag ok, and a failed bind leaves the previous
        // flag; the ids below are written either way.
        if (errorCode == 0){
        	PushBindHelper.saveBindFlag(context,true);
        }  
        
		PrefsHelper prefsHelper = new PrefsHelper(context);
		prefsHelper.writeString("PushUserId", userId);
		prefsHelper.writeString("PushChannelId", channelId);
		prefsHelper.writeString("requestId", requestId);
        
    }    
    
    @Override
    public void onMessage(Context context, String message, String customContentString) {
		System.out.println("message"+message);
		try {
			// The analytics event is logged before parsing, so it also counts messages that then
			// fail to parse.
			StatService.onEvent(context, "push", "收到push");
			// A message that is not valid JSON throws here and is only printed by the catch below,
			// so nothing is dispatched; missing keys give empty strings from optString.
			JSONObject json = new JSONObject(message);
			String title = json.optString("title");
			String description = json.optString("description");
			String works_type = json.optString("works_type");
			//开启清除缓存线程
			if ("cache".contentEquals(works_type)) {
				// The clear runs on its own thread, so the receiver returns without waiting for
				// the disk deletion.
				Thread t = new CacheClearThread(this);
				t.start();//开启线程
			} else if ("dellogo".contentEquals(works_type)) {
				
				String logo_dir=null;
				String filename="logo.png";
				// The logo is the file ImageDownloadCallback writes: the same folder as
				// AppUtils.getAppDirectory (NovaApp on mounted external storage, the internal files
				// dir otherwise) and the same name, case included.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// SDCard 路径
					logo_dir = Environment.getExternalStorageDirectory()
							.toString() + "/NovaApp/";
				} else {
					logo_dir = context.getApplicationContext().getFilesDir()
							.toString()
							+ "/";
				}
				  System.out.println(logo_dir);
					File dir=new File(logo_dir);
					if(!dir.exists()){
						dir.mkdirs();			
					}
					
				File logofile=new File(logo_dir+filename);
				// A missing logo.png is not an error: delete runs only when the file exists, and
				// its result is ignored.
				if (logofile.exists()) {
					logofile.delete();
				} 
				
			}
			
			else {

				// The raw JSON and haspush are written before the notification is posted, so they
				// are already stored when the activity it opens starts.
				PrefsHelper prefsHelper = new PrefsHelper(context);
				prefsHelper.writeString("pushJson", message);
				prefsHelper.writeBoolean("haspush", true);

				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification;
				notification = new Notification(R.drawable.icon, "nahxa",
						System.currentTimeMillis());
				// 点击后自动清除
				notification.flags = notification.flags
						| Notification.FLAG_AUTO_CANCEL;
				notification.flags = notification.flags
						| Notification.FLAG_SHOW_LIGHTS;
				// 系统默认声音和闪灯
				int defaults = 0;
				defaults |= Notification.DEFAULT_SOUND;
				  defaults |= Notification.DEFAULT_LIGHTS; // 闪灯 
				notification.defaults = defaults; // 使用默认的声音、闪灯 
			
				 notification.ledARGB=Color.BLUE;   // 闪光的颜色 
				 notification.ledOnMS=5000; //亮灯时长 
				RemoteViews rv = null;
				int layoutId = R.layout.push_notification;
				// REORDER_TO_FRONT brings an existing WelComeActivity forward instead of stacking
				// a new one, and isPush is passed as the string true, not as a boolean.
				Intent intent = new Intent(context, WelComeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("isPush", "true");
				PendingIntent contentIntent = PendingIntent.getActivity(context,
						0, intent, 0);
				rv = new RemoteViews(context.getPackageName(), layoutId);
				rv.setImageViewResource(R.id.status_icon, R.drawable.icon);
				// Title and description are drawn into bitmaps by TextBitmapFactory and shown as
				// images, not as text views.
				rv.setImageViewBitmap(R.id.msg_title,
						TextBitmapFactory.renderText(context, title));
				rv.setImageViewBitmap(R.id.msg_desc,
						TextBitmapFactory.renderText(context, description));
				notification.contentView = rv;
				notification.contentIntent = contentIntent;
				// The tag push and id 0 are fixed, so each new push replaces the previous
				// notification rather than adding another.
				notificationManager.notify("push", 0, notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        // A successful unbind writes not, which isBindFlagSet reads as false; a failed unbind
        // leaves the flag as it was.
        if (errorCode == 0){
        	PushBindHelper.saveBindFlag(context,false);
        }   
       
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
    }
    
    @Override
    public void onNotificationClicked(Context context, String title,
    		String description, String customContentString) {
        if(customContentString != null & !TextUtils.isEmpty(customContentString)){
        	JSONObject customJson = null;
        	// The custom content is parsed only when it is non-empty, and a JSON error is printed
        	// and otherwise ignored.
        	try {
        		customJson = new JSONObject(customContentString);
        		if(customJson.isNull("mykey")){
        			customJson.getString("mykey");
        		}
        	} catch (JSONException e) {
        		e.printStackTrace();
          }
        }
    }
}
