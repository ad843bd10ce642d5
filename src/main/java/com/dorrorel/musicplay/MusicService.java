/*
 * Android service that owns a playlist and a MusicPlayer and moves through the tracks.
 * startPlayback and skipTrack choose currentIndex and then stop the player and prepare the new
 * song, or set trackChangePending when a preparation is still in flight, in which case
 * PreparedListener loads the current song once that preparation finishes; playNext picks the next
 * track by completion and shuffle mode. Play and pause keep the playing flag,
 * AppUtils.musicPlaying, listener broadcasts and a foreground notification in step, with the
 * notification text drawn as bitmaps and album art fetched in the background. onCreate creates the
 * player, playlist, handlers and receivers that the other methods use and that onDestroy tears
 * down.
 */
package com.dorrorel.musicplay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.MainActivity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.item.Song;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 	Music player service. Wraps and extends the media player and takes care of player and
 * audio focus management.
 * </p>
 */
public class MusicService extends Service
{
	
	/**
	 * Enables verbose logging here and in the player listeners.
	 */
	static boolean debug=false;
	static String logTag="com.service";
	private static String prefsName="ONLINEMUSIC";	
	/**
	 * 1 means shuffle; any other value steps through the playlist in order.
	 */
	private int shuffleMode=0;
	/**
	 * Used only as next(playlistSize) to draw shuffle indices.
	 */
	private NonRepeatRandom randomPicker=new NonRepeatRandom();
	/**
	 * Cached size of playlist, set by startPlayback and setPlaylist; skipTrack and playNext use it
	 * as their bound, and repeat mode stops when the list's real size no longer matches it.
	 */
	private int playlistSize;
	private int bufferCount=0;

    private BroadcastReceiver mediaEjectReceiver=null;
    private BroadcastReceiver spareReceiver=null;
    private boolean isBound=false;
    /**
     * Added to the duration when BufferingListener turns the position into a percentage.
     */
    static int bufferMargin=3;
    
    Handler progressTimer;
    /**
     * Set when a track change arrives while ready is false; PreparedListener then drops the
     * finished preparation and loads currentIndex instead.
     */
    boolean trackChangePending;
    boolean playing=false;
    /**
     * False from prepareSource until onPrepared; seek reports -1 while it is false.
     */
    boolean ready=true;
    float volume=1.0F;
    private boolean unusedFlag=false;
    boolean buffering=false;
	/**
	 * True when a call or a transient focus loss paused playback, so that the matching end event
	 * resumes it.
	 */
	boolean pausedByInterrupt=false;
	
	private final IBinder binder = new MusicBinder(this);
    private int lastStartId=-1;
    
	private NotificationManager notificationManager;
	/**
	 * Both are looked up by reflection in onCreate and are null when absent, in which case
	 * showNotification posts through the NotificationManager.
	 */
	private Method startForegroundMethod;
	private Method stopForegroundMethod;	
	/**
	 * Reused argument buffer for the reflective startForeground(id, notification) call.
	 */
	private Object[] invokeArgs = new Object[2];
	private Object[] singleArg = new Object[1];
    /**
     * Defaults to moving to the next track when one completes.
     */
    private int completionMode=1;
    private boolean unusedState = false;
    private Song currentSong;
    /**
     * Handles completion, wake-lock, focus and fade messages; it is also handed to the player.
     */
    Handler messageHandler=new ServiceMessageHandler(this);
	private AudioManager.OnAudioFocusChangeListener focusListener=new AudioFocusListener(this);
	private PhoneStateListener phoneListener=new PhoneCallListener(this);
	/**
	 * Parameter types used to find startForeground(int, Notification) and stopForeground(boolean)
	 * by reflection.
	 */
	private static final Class<?>[] startForegroundSig = new Class[] {int.class, Notification.class};
	private static final Class<?>[] stopForegroundSig = new Class[] {boolean.class};
	/**
	 * Created in onCreate as a partial lock that is not reference counted.
	 */
	PowerManager.WakeLock wakeLock;
	private SharedPreferences prefs;
	private AudioManager audioManager;
	/**
	 * Index into playlist of the current song; loadCurrentSong and updateNotification read the
	 * list at this index without a bounds check.
	 */
	int currentIndex;
	private Album album;
	private String albumId;
	private String currentListName;
	ArrayList<Song> playlist;
	private String statusText;
	private MusicPlayer player;
	/**
	 * Receives the notification's next, previous and play/stop actions; registered in onCreate and
	 * unregistered in onDestroy.
	 */
	BroadcastReceiver controlReceiver=new NotificationControlReceiver(this);
	String receiverTag="fortest";
	private boolean spareFlag=false;
	/**
	 * When set, ProgressHandler pauses playback once 30 seconds have played.
	 */
	boolean previewOnly=false;
	
	
	
	
	/**
	 * Renders text to a bitmap so notification titles can use a custom font. Text over 20
	 * characters is cut to its first 20; a null or shorter text passes unchanged. Above API 10 it
	 * is drawn with the UkijTuzTom.ttf asset at 14dp; on older systems a text view is inflated,
	 * laid out at its natural size and copied from its drawing cache.
	 */
	public static Bitmap createTextBitmap(Context context,String text,int color) {
		if (!TextUtils.isEmpty(text)&&text.length()>20) {
			text=text.substring(0, 20);
		}
		Bitmap bitmap;
	    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {  
	    	int textSize=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
	    	// Padding of a ninth of the text size on each side; e.g. at density 3 the text is 42
	    	// px, the offset 4 px, the bitmap 8 px wider than the text and 42/0.75 = 56 px tall.
	    	int offset=textSize/9;
	    	Paint textPaint=new Paint();
	    	Typeface typeface = Typeface.createFromAsset(context.getAssets(), "UkijTuzTom.ttf");
	    	textPaint.setAntiAlias(true);
	    	textPaint.setTypeface(typeface);
	    	textPaint.setColor(color);
	    	textPaint.setTextSize(textSize);
	    	bitmap=Bitmap.createBitmap((int) (textPaint.measureText(text)+offset*2),(int) (textSize/0.75), Bitmap.Config.ARGB_4444);
	    	Canvas canvas=new Canvas(bitmap);
	    	canvas.drawText(text, offset, textSize, textPaint);
	    } else {
	    	LayoutInflater layoutInflater=LayoutInflater.from(context);
	    	View textLayout=layoutInflater.inflate(R.layout.text_canvas, null);
	    	AlmasTextView textView=(AlmasTextView) textLayout.findViewById(R.id.canvasTest);
	    	
	    	textView.setText(text);
	    	textView.setTextColor(color);
	    	
	    	int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    	int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	        textView.measure(widthSpec, heightSpec);
	        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
	        
	        Bitmap b=Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas canvas=new Canvas(b);
	        canvas.translate(-textView.getScrollX(), -textView.getScrollY());
	        textView.draw(canvas);
	        // The returned bitmap is a mutable ARGB_8888 copy of the view's drawing cache, taken
	        // before that cache is destroyed.
	        textView.setDrawingCacheEnabled(true);
	        bitmap=textView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
	        textView.destroyDrawingCache();
	    }
	    return bitmap;
	}
	
	/**
	 * Downloads and decodes an image synchronously, so it has to run off the main thread. Any
	 * exception, including the one new URL throws for a null string, gives the app icon resource
	 * instead.
	 */
	public static Bitmap fetchBitmap(String imgUrl) {
		Bitmap bitmap=null;
		try {
			URL url = new URL(imgUrl);
			URLConnection connection = url.openConnection();
			InputStream input = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (Exception e) {
			Log.e("updateNotification", "Image Url is null budy!");
			bitmap=BitmapFactory.decodeResource(UnicomeApplication.getInstance().getResources(), R.drawable.ic_minim_icon);
		}
		return bitmap;
	}
	
	
	/**
	 * Parameters are RemoteViews, Notification and image URL, in that order; the download runs in
	 * the background and onPostExecute puts the image into the views and posts the notification
	 * again on the main thread.
	 */
	private class NotificationArtTask extends AsyncTask<Object, Void, Bitmap> {
	
		RemoteViews views;
		Notification notification;
		
		@Override
		protected Bitmap doInBackground(Object... params) {
			views = (RemoteViews) params[0];
			notification= (Notification) params[1];
			return fetchBitmap((String) params[2]);
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			views.setImageViewBitmap(R.id.imageView, result);
			notification.icon=R.drawable.ic_minim_icon;
			// A second post is needed because updateNotification already showed the notification
			// before the art arrived.
			showNotification(notification);
		}
		
	}
	
	/**
	 * The song is read from currentSong, not from the argument, so callers set currentSong first;
	 * a non-empty local URL wins over the remote one.
	 */
	private void prepareSong(Song song) {
		if (song!=null) {
			if (TextUtils.isEmpty(currentSong.getLocalurl())) {
				player.prepareSource(currentSong.getUrl());
			} else {
				player.prepareSource(currentSong.getLocalurl());
			}
			broadcastAction("com.dorrorel.unicommusic.music_change");
		}
	}
	
	public static String urlEncode(String str){
		String result="";
		for(int i=0;i<str.length();i++){
			String subStr=str.substring(i, i+1);
			if(",/?:@&=+$#".contains(subStr)){
				result+=subStr;
			}
			else{
				try{
					result+=URLEncoder.encode(subStr,"utf-8");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		// URLEncoder turns spaces into +, and this turns each + into %20.
		result = result.replace("+", "%20");
		return(result);
	}
	
	/**
	 * Sent through the application context so static callers need no service instance.
	 */
	static void broadcastAction(String action) {
		UnicomeApplication.getInstance().sendBroadcast(new Intent(action)); 
	}

	/**
	 * Needs a non-empty playlist with currentIndex in range, since the list is read without a
	 * check.
	 */
	final void loadCurrentSong()
	{
		currentSong = playlist.get(currentIndex);
		prepareSong(currentSong);
	}
	
	

	/**
	 * Builds the ongoing, non-clearable status-bar notification for the song at currentIndex and
	 * posts it at once, then again from NotificationArtTask once the art is fetched. Tapping it
	 * opens MainActivity.
	 */
	final void updateNotification() {

		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.ic_minim_icon, "koyuldi", when);
		notification.flags=Notification.FLAG_NO_CLEAR;
		
		Intent notificationIntent = new Intent(this, MainActivity.class);
		// A timestamp action makes each intent differ from the previous one, so a fresh
		// PendingIntent is made.
		notificationIntent.setAction("" + System.currentTimeMillis());
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.status_bar);  
		
		String artistName="";
		// A missing singer or song name falls back to a fixed placeholder label.
		if (playlist.get(currentIndex).getSinger()==null) {
			artistName=" \u0646\u0627\u0645\u06d5\u0644\u06c7\u0645 ";
		} else {
			artistName=playlist.get(currentIndex).getSinger();
		}
		Bitmap artist=createTextBitmap(UnicomeApplication.getInstance(), artistName,Color.argb(0xff, 204, 204, 204));
		remoteViews.setImageViewBitmap(R.id.notiArtist, artist);
		
		String songName="";
		if (playlist.get(currentIndex).getSong_name()==null) {
			songName=" \u0646\u0627\u0645\u06d5\u0644\u06c7\u0645 ";
		} else {
			songName=playlist.get(currentIndex).getSong_name();
		}
		Bitmap song=createTextBitmap(UnicomeApplication.getInstance(), songName,Color.argb(0xff,0x99,0x99,0x99));
		remoteViews.setImageViewBitmap(R.id.notiTitle, song);
		
		// The play/stop button image follows the playing flag.
		if(playing==true){
			remoteViews.setImageViewResource(R.id.notiPlayStop, R.drawable.noti_start);
		}else{
			remoteViews.setImageViewResource(R.id.notiPlayStop, R.drawable.noti_stop);
		}
		
		// The next and play/stop buttons send broadcasts that NotificationControlReceiver handles.
		PendingIntent next = PendingIntent.getBroadcast(this, 0, new Intent("com.dorrorel.music.notinext"), 0);
		remoteViews.setOnClickPendingIntent(R.id.notiNext,next);
		PendingIntent playStop = PendingIntent.getBroadcast(this, 0, new Intent("com.dorrorel.music.stop"), 0);
		remoteViews.setOnClickPendingIntent(R.id.notiPlayStop,playStop);
		
		String imageUrl=null;
		// Any exception leaves imageUrl null, and fetchBitmap then supplies the app icon.
		try{
			imageUrl=getCurrentSong().getIcon_url();
		}catch (Exception e) {
			Log.e("Notification", "Image Url is null budy!");
		}
		new NotificationArtTask().execute(remoteViews,notification,imageUrl);
		
		notification.contentView=remoteViews;
		
		notification.flags|= Notification.FLAG_ONGOING_EVENT;
		
		showNotification(notification);
	}
	
/**
 * 	Move the player to the desired position.
 * @param pos Desired position in milliseconds
 * @return The actual new position or -1 if the player is not ready
 */

	public final long seek(long pos)
	{
	  // Both player.prepared and ready must be true; e.g. with a duration of 200000, seek(250000)
	  // is clamped to 200000 and seek(-5) to 0.
	  boolean failed= !(player.prepared & ready);
	  if(!failed)
	  {  
	    if(pos<0) pos=0;
	    if(pos>player.getDuration()) pos=player.getDuration();
	    pos=player.seekTo(pos);
	  }else pos=-1;
      return pos;
	}

	/**
	 * Never returns null: an empty or missing playlist, or a failing lookup such as an index out
	 * of range, gives a new empty Song.
	 */
	public final Song getCurrentSong()
	{
		try {
			if (playlist != null && playlist.size()>0) {
				return playlist.get(currentIndex);
			} else {
				return new Song();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Song();
	}

	public final void setCompletionMode(int completionMode)
	{
		this.completionMode=completionMode;
	}
	

	/**
	 * With startForeground available the service is made foreground with this notification;
	 * otherwise it leaves the foreground state and posts through the NotificationManager under the
	 * same id, so each call replaces the previous notification.
	 */
	final void showNotification(Notification notification){
		if(startForegroundMethod!=null){
			invokeArgs[0]=2131296266;
			invokeArgs[1]=notification;
			try {startForegroundMethod.invoke(this, invokeArgs);} 
			catch (InvocationTargetException e) {Log.w("ApiDemos", "Unable to invoke startForeground", e);} 
			catch (IllegalAccessException e) {Log.w("ApiDemos", "Unable to invoke startForeground", e);}
		}else{
			stopForeground(true);
			notificationManager.notify(2131296266, notification);
		}
		
	}
	
	/**
	 * Synchronized on the service like skipTrack and playNext, so index changes do not interleave.
	 * An empty list is ignored entirely and the old playlist stays. The given list is kept by
	 * reference, not copied.
	 */
	public final void startPlayback(Album album,ArrayList<Song> playlist, int index,boolean isPreview)
	{
		synchronized(this)
		{
			if(playlist.size()>0)
			{
				this.album=album;
				this.playlist=playlist;
				this.playlistSize=this.playlist.size();
				this.currentIndex = index;
				
				previewOnly=isPreview;
				currentSong=this.playlist.get(currentIndex);
				if(this.ready)
				{
					stopPlayer();
					prepareSong(currentSong);
				}
				else this.trackChangePending=true;
				broadcastAction("com.dorrorel.unicommusic.music_change");
			}	
		}
	}
	
	/**
	 * Replaces the playlist with a new list holding the given songs; unlike startPlayback it
	 * leaves currentIndex and the player alone.
	 */
	public final void setPlaylist(List<Song> list){
		Log.d("mat", "playlistset ; size = "+list.size());
		playlist= new ArrayList<Song>();
		if(list.size()!=0){
			playlist.addAll(list);
		}
		playlistSize=list.size();
		Log.d("mat", "playlistset ; size = "+playlist.size());
	}

/**
 * 	Moves to another track: a random one in shuffle mode, otherwise the previous or next one.
 * @param backward If true, moves to the previous track, else to the next one
 */

public final void skipTrack(boolean backward)
{
  synchronized(this)
  {
    Log.d("tag", "okoko");
    // As in playNext, an empty playlist has no track to move to.
    if(playlistSize==0) return;
    // Draws again until the pick differs from the previous index; with one song the loop ends
    // after one draw.
    if(this.shuffleMode==1)
    {
      int lastIndex=currentIndex;
      do
      {
        currentIndex=randomPicker.next(this.playlistSize);
      }while((currentIndex==lastIndex&&playlistSize!=1));
    }
    else
    {
      if(backward)
      {
        // Steps wrap around at both ends; e.g. with 5 songs, back from 0 goes to 4 and forward
        // from 4 goes to 0.
        if(currentIndex>0) currentIndex--;
        else currentIndex=playlistSize-1;
      }
      else
      {
        if(currentIndex<playlistSize-1) currentIndex++;
        else
          if((currentIndex>=playlistSize-1)) currentIndex=0;
      }
    }
    
    // When no preparation is running the change takes effect now; otherwise PreparedListener
    // applies it when the running preparation ends.
    if(ready) 
    {
      stopPlayer();
      loadCurrentSong();
    }
    else trackChangePending=true;
    broadcastAction("com.dorrorel.unicommusic.music_change");
    updateNotification();
  }
}

/**
 * 	A copy of the playlist, or null if there is no playlist.
 * Returning a copy avoids concurrent modification of the playlist.
 * @return See above
 */

public final ArrayList<Song> getPlaylistCopy()
{
  ArrayList<Song> copy;
  if(playlist==null) copy=null;
  else
  {
    copy=new ArrayList<Song>();
    copy.addAll(playlist);
  }
  return copy;
}


public final void setShuffleMode(final int mode)
{
	synchronized(this)
	{
		// Only the mode is stored; the current track and currentIndex are untouched.
		if(this.shuffleMode==mode&&playlistSize>0) return; 
		else
		{
			this.shuffleMode=mode;
		}	
	}
}

public final void setStatusText(String text)
{
  statusText=text;
}

public final boolean isPlaying()
{
  return this.playing;
}

public final boolean isPlayerPrepared()
{
  // Any exception, such as a null player after onDestroy, reads as not prepared.
  try
  {
    return player.isPrepared();
  }
  catch(Exception e)
  {
    /* Any failure is reported as not prepared */
  }
  return false;
}


public final boolean isReady()
{
  return this.ready;
}


/**
 * Does nothing unless the player is prepared; otherwise it resets the player, which also clears
 * prepared, and clears both playing flags.
 */
public final void stopPlayer()
{
  if(player.isPrepared())
  {
    playing=false;
	AppUtils.musicPlaying=false;
    player.reset();
  }
}


public final void pause()
{
  synchronized(this)
  {
    // Acts only while playing, so repeated calls broadcast and redraw once.
    if(playing)
    {
      player.pause();
      playing=false;
      AppUtils.musicPlaying=false;
      broadcastAction("com.dorrorel.unicommusic.btn.play.pasueclicked");
      updateNotification();
    }
  }
}


public final void play()
{
	// Playback does not start during an off-hook call. Each call requests audio focus and
	// registers the call listener again before starting; the player starts only when prepared, and
	// the broadcast fires only on the change into playing.
	TelephonyManager tmgr=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	int state=tmgr.getCallState();
	if(state!=TelephonyManager.CALL_STATE_OFFHOOK)
	{
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
		tmgr.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
		if(player.isPrepared())
		{
			player.start();
			if(!playing)
			{
				playing=true;
				AppUtils.musicPlaying=true;
				broadcastAction("com.dorrorel.unicommusic.btn.play.pasueclicked");
			}
			updateNotification();
		}
	}
}



public final long getCurrentPosition()
{
  return(player.prepared&ready)?player.getDuration():-1;
}


public final long getDuration()
{
  return(player.prepared)?player.getPosition():-1;
}

/**
 *  Advances to the next track according to the completion mode (1 next, 2 stop, 3 repeat)
 * and the shuffle mode.
 */

public final void playNext()
{
	synchronized(this)
	{
		// With an empty playlist nothing happens.
		if(playlistSize>0)
		{
			// Mode 2 stops playback and leaves currentIndex where it was.
			if(completionMode==2) 
			{
				stopPlayer();
			}
			else
			{
				if(completionMode==1)
				{
					if(shuffleMode==1)
					{
						// As in skipTrack, shuffle never picks the current index again.
						int lastIndex=currentIndex;
						do
						{
							currentIndex=randomPicker.next(playlistSize);
						}while((currentIndex==lastIndex&&playlistSize!=1));
					}
					else
					{
						if(currentIndex<playlistSize-1) currentIndex++;
						else
							if((currentIndex>=playlistSize-1)) currentIndex=0;	
					}
				}
				if(completionMode==3)
				{
					// Repeats through the list; it stops only when the list no longer matches its size.
					if(playlist.size()!=playlistSize)
					{
					   this.stopPlayer();
					   return;
					}
					else
					{
						// Unlike mode 1, the shuffle pick here may land on the same index again.
						if(shuffleMode==1)
						{
						  currentIndex=randomPicker.next(playlistSize);
						}
						else
						{
						  if(currentIndex<playlistSize-1) currentIndex++;
						  else
						    if((currentIndex>=playlistSize-1)) currentIndex=0;	
						}	
					}
				}
				// Reached for every mode except 2; a mode other than 1 or 3 reloads the same
				// index.
				this.stopPlayer();
				loadCurrentSong();
				broadcastAction("com.dorrorel.unicommusic.music_change");
			}
		}
	}
}

public final int getCompletionMode()
{
  return completionMode;
}

public final int getShuffleMode()
{
  return shuffleMode;
}

public final String getStatusText()
{
  return statusText;
}

public final ArrayList<Song> getPlaylist()
{
  return playlist;
}

@Override
public IBinder onBind(Intent intent) 
{
	// isBound is recorded here and in onRebind and cleared in onUnbind.
	isBound=true;
	return this.binder;
}


@Override
public void onCreate()
{
	super.onCreate();
	if(debug) Log.v(logTag, "Service OnCreate()");
	progressTimer=new ProgressHandler(this);
	progressTimer.sendEmptyMessage(1);
	audioManager=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
	notificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	try 
    {
        startForegroundMethod = getClass().getMethod("startForeground", startForegroundSig);
        stopForegroundMethod = getClass().getMethod("stopForeground", stopForegroundSig);
    } 
    catch (NoSuchMethodException e) 
    {
        startForegroundMethod = stopForegroundMethod = null;
    }
	prefs=getSharedPreferences(prefsName, MODE_PRIVATE);
	// The null check means the media receiver is registered at most once per instance; onDestroy
	// unregisters it and clears the field.
	if(mediaEjectReceiver==null)
	{
	    mediaEjectReceiver=new MediaEjectReceiver(this);
	    IntentFilter intentFilter=new IntentFilter();
	    intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
	    intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED); 
	    intentFilter.addDataScheme("file");
	   	registerReceiver(mediaEjectReceiver, intentFilter);
	}
	PowerManager powerManager=(PowerManager) getSystemService(POWER_SERVICE);
	wakeLock=powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
	// Not reference counted, so one release frees it however many times it was acquired.
	wakeLock.setReferenceCounted(false);
	player=new MusicPlayer(this);
	player.setHandler(this.messageHandler);
	playlist=new ArrayList<Song>();
	// Register the notification control receiver
	IntentFilter controlIntentFilter = new IntentFilter();
	controlIntentFilter.addAction("com.dorrorel.music.notinext");
	controlIntentFilter.addAction("com.dorrorel.music.stop");
	controlIntentFilter.addAction("com.dorrorel.music.notiprev");
	registerReceiver(controlReceiver, controlIntentFilter);
}


@Override
public void onDestroy()
{
	// The player is released and nulled first; the handler queues are then emptied so no pending
	// message acts on it.
	player.release();
	player=null;
	playlist=null;
	audioManager.abandonAudioFocus(focusListener);
	((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,PhoneStateListener.LISTEN_NONE);
	messageHandler.removeCallbacksAndMessages(null);
	progressTimer.removeCallbacksAndMessages(null);
	if(mediaEjectReceiver!=null)
	{
		unregisterReceiver(mediaEjectReceiver);
		mediaEjectReceiver=null;
	}
	if(controlReceiver!=null){
		unregisterReceiver(controlReceiver);
		controlReceiver=null;
	}
	wakeLock.release();
	// When AppUtils.exitOnServiceDestroy is set, the flag is cleared and the whole process ends
	// here, before super.onDestroy runs.
	if(AppUtils.exitOnServiceDestroy){
		AppUtils.exitOnServiceDestroy=false;
		System.exit(0);
	}
	super.onDestroy();
}

@Override
public void onRebind(Intent intent)
{
	isBound=true;
}

@Override
public boolean onUnbind(Intent intent)
{
  // Returning true makes the system call onRebind for later binds.
  isBound=false;
  stopSelf(lastStartId);
  return true;
}

public final int getCurrentIndex()
{
	return currentIndex;
}

public final MusicPlayer getPlayer()
{
	return player;
}

public final boolean isPreviewOnly()
{
	return previewOnly;
}

public final Album getAlbum()
{
	return album;
}

/**
 * Stores the id of the album whose songs are being queued; nothing reads it back.
 */
public final void setAlbumId(String albumId)
{
	this.albumId=albumId;
}

/**
 * Name of the named list being played; nothing sets one, so it stays null.
 */
public final String getCurrentListName()
{
	return currentListName;
}




}
