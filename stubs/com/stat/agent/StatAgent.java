// Stand-in for the StatAgent statistics library: nothing is recorded or sent.
package com.stat.agent;

import android.app.Activity;

public class StatAgent {

	public static void onActivityStart(Activity activity) {
	}

	public static void onActivityEnd(Activity activity) {
	}
}
