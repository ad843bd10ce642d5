/*
 * Click handler that closes the owning DiQuListActivity by calling finish, with no result set
 * here.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class DiQuCloseListener implements View.OnClickListener {
	final  DiQuListActivity activity;
	DiQuCloseListener ( DiQuListActivity activity){
		this.activity =activity;
	}
		@Override
		public void onClick(View v) {
			activity.finish();
		}
		
	}
