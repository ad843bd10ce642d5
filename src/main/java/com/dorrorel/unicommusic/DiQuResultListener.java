/*
 * Returns the text from the activity's inputField to the caller under the extra key "DQitem",
 * using result code 6, and then finishes. setResult is called before finish so that the caller
 * receives the result.
 */
package com.dorrorel.unicommusic;

import android.content.Intent;
import android.view.View;

final class DiQuResultListener implements View.OnClickListener {
	final  DiQuListActivity activity;
	DiQuResultListener ( DiQuListActivity activity){
		this.activity =activity;
	}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("DQitem", activity.inputField.getInputText());
			activity.setResult(6, intent);
			activity.finish();
		}
		
	}
