/*
 * Application subclass that keeps a static reference to itself, configures ImageLoader once at
 * startup, owns the binding to MusicService and adds the shared device and push fields to API
 * requests. Activities reach the service through getInstance().getMusicService(). That returns
 * null until setMusicService has stored a service, and getInstance itself returns null until
 * onCreate has run.
 */
package com.dorrorel.unicommusic;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.prefs.DeviceInfo;
import com.dorrorel.prefs.PrefsHelper;
import com.dorrorel.unicommusic.util.SignedParams;
import com.dorrorel.unicommusic.push.PushBindHelper;
import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

public class UnicomeApplication extends FrontiaApplication{
	/**
	 * Parsed once, when the class loads, from the string Build.VERSION.SDK; it is 0 if that string
	 * is not a number.
	 */
	public static final int sdkVersion = readSdkVersion();
	private static UnicomeApplication instance;
	private MusicService musicService;
	/**
	 * The same object is passed to bindService and unbindService, as unbinding requires.
	 */
	private ServiceConnection serviceConnection = new UnicomeServiceConnection(this);

	public static UnicomeApplication getInstance() {
		return instance;
	}

	private static int readSdkVersion() {
		try {
			return Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException nfexc) {
		}
		return 0;
	}
	
	public static String sampleSongListJson = "[{\"showtype\":0,\"music_name\":\"Biz neg nahxi miz\",\"lrc_url\":\"http://192.168.1.16/mp3/Biz neg nahxi miz.lrc\",\"filesize\":0,\"isbuy\":0,\"url\":\"http://192.168.1.16/mp3/Biz neg nahxi miz.mp3\"},{\"showtype\":0,\"music_name\":\"chirayliq hikaye\",\"lrc_url\":\"http://192.168.1.16/mp3/chirayliq hikaye.lrc\",\"filesize\":0,\"isbuy\":0,\"url\":\"http://192.168.1.16/mp3/chirayliq hikaye.mp3\"},{\"showtype\":0,\"music_name\":\"Oghlingiz\",\"lrc_url\":\"http://192.168.1.16/mp3/Oghlingiz.lrc\",\"filesize\":0,\"isbuy\":0,\"url\":\"http://192.168.1.16/mp3/Oghlingiz.mp3\"},{\"showtype\":0,\"music_name\":\"Qiriqtin Otkende\",\"lrc_url\":\"http://192.168.1.16/mp3/Qiriqtin Otkende.lrc\",\"filesize\":0,\"isbuy\":0,\"url\":\"http://192.168.1.16/mp3/Qiriqtin Otkende.mp3\"},{\"showtype\":0,\"music_name\":\"Qiz Qoshiqi\",\"lrc_url\":\"http://192.168.1.16/mp3/Qiz Qoshiqi.lrc\",\"filesize\":0,\"isbuy\":0,\"url\":\"http://192.168.1.16/mp3/Qiz Qoshiqi.mp3\"},{\"showtype\":0,\"music_name\":\"Seginarmen\",\"lrc_url\":\"http://192.168.1.16/mp3/Seginarmen.lrc\",\"filesize\":0,\"isbuy\":0,\"url\":\"http://192.168.1.16/mp3/Seginarmen.mp3\"}]";
	
	public final void bindMusicService() {
		// BIND_AUTO_CREATE creates MusicService if it is not running. The connection arrives later
		// through serviceConnection, so right after this call getMusicService may still return
		// null.
		bindService(new Intent(this, MusicService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	public final void setMusicService(MusicService musicService) {
		this.musicService = musicService;
	}

	public final MusicService getMusicService() {
		return musicService;
	}

	public final void unbindMusicService() {
		unbindService(serviceConnection);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the ImageLoader setup, so getInstance works from this point on.
		instance = this;

		// Configure ImageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCacheSize(5 * 1048576).discCacheSize(50 * 1048576)
				.build();

		// Threads run at NORM_PRIORITY - 2 = 3, newest tasks go first (LIFO), disk files get MD5
		// names and each image is kept in memory at one size only. The memory cache is 5 × 1048576
		// = 5,242,880 bytes and the disk cache 50 × 1048576 = 52,428,800 bytes. Other ImageLoader
		// use relies on this init having run.
		ImageLoader.getInstance().init(config);

		// Disable Log
		L.disableLogging();

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	/**
	 * Adds the fields to params in place and returns that same object. An exception stops the
	 * remaining additions and is only printed, so params may go out with just the fields added
	 * before the failure.
	 */
	public final SignedParams addCommonParams(SignedParams params) {
		try {
			PrefsHelper prefs = new PrefsHelper(this);

			// deviceInfo
			params.addBodyParameter("appverCode",
					DeviceInfo.getAppVersionCode(this));
			params.addBodyParameter("DeviceId", DeviceInfo.getDeviceId(this));
			params.addBodyParameter("OSName", DeviceInfo.getManufacturer());
			params.addBodyParameter("OSVersion", DeviceInfo.getSdkVersion());
			params.addBodyParameter("SimSerial", DeviceInfo.getSubscriberId(this));

			
			params.addBodyParameter("appid","3");
			params.addBodyParameter("BaiduMobAd_CHANNEL",PushBindHelper.readMetaData(this, "BaiduMobAd_CHANNEL"));
			params.addBodyParameter("packagename","com.dorrorel.unicommusic");
			// Push ids not yet stored in preferences are sent as "0".
			params.addBodyParameter("pushchannelid",prefs.readString("PushChannelId", "0"));
			params.addBodyParameter("pushuserid",prefs.readString("PushUserId", "0"));
			params.addBodyParameter("pushrequestid",prefs.readString("requestId", "0"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;

	}

}
