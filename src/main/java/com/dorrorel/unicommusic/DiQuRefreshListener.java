/*
 * Click handler that opens the activity's soft keyboard when a keyboard object is attached and not
 * already showing. A null keyboard makes the click do nothing.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class DiQuRefreshListener implements View.OnClickListener {
	final  DiQuListActivity activity;
	DiQuRefreshListener ( DiQuListActivity activity){
		this.activity =activity;
	}
		@Override
		public void onClick(View v) {
			if(activity.keyboard!=null && (!activity.keyboard.isKeyboardShowing())){
				activity.keyboard.showKeyboard();
			}
		}
		
	}
