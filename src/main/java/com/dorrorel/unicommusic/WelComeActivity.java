package com.dorrorel.unicommusic;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.dorrorel.activity.AlmasActivity;

public class WelComeActivity extends AlmasActivity {

	
	
	Handler handler = new WelComeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// Message 1 reaches WelComeHandler after 2000 ms.
		handler.sendEmptyMessageDelayed(1, 2000l);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Skipping super here keeps Back from closing the splash.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

}
