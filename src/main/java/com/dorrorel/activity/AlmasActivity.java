/*
 * Reports each activity's visible period to two statistics agents, starting the page on resume and
 * ending it on pause; the page is keyed by the runtime class name, so each subclass is tracked
 * separately.
 */
package com.dorrorel.activity;

import android.app.Activity;
import android.os.Bundle;

import com.stat.agent.StatAgent;
import com.baidu.mobstat.StatService;

public class AlmasActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, this.getClass().getName());
		StatAgent.onActivityEnd(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, this.getClass().getName());
		StatAgent.onActivityStart(this);
	}
	
}
