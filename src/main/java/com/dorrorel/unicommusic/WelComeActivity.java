/*
 * Splash screen that shows a downloaded logo only inside a stored time window, then posts message
 * 1 to WelComeHandler after 2000 ms; the back key is ignored meanwhile.
 */
package com.dorrorel.unicommusic;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dorrorel.activity.AlmasActivity;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.prefs.PrefsHelper;

import java.io.File;

public class WelComeActivity extends AlmasActivity {

	
	
	Handler handler = new WelComeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// The splash image that MainActivity downloads is shown from startdate to endtdate
		// (seconds) while its file is there; the icon otherwise.
		PrefsHelper prefs = new PrefsHelper(this);
		File logo = new File(AppUtils.getAppDirectory(this) + "logo.png");
		long now = System.currentTimeMillis() / 1000;
		// A missing or unparsable start falls back to Long.MAX_VALUE and a missing end to 0, so
		// either one hides the image. Example: start 100, end 200 and now 150 pass both checks and
		// show it.
		if (logo.exists() && now >= AppUtils.parseLongOr(prefs.readString("startdate", ""), Long.MAX_VALUE)
				&& now <= AppUtils.parseLongOr(prefs.readString("endtdate", ""), 0l))
			((ImageView) findViewById(R.id.welcome_logo)).setImageBitmap(BitmapFactory.decodeFile(logo.getPath()));
		handler.sendEmptyMessageDelayed(1, 2000l);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super keeps Activity from handling the back key, so
			// it cannot close the splash.
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

}
