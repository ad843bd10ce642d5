/*
 * Click handler that writes a debug line under the tag "devtag" for every click and takes no other
 * action for any view, the title buttons included.
 */
package com.dorrorel.unicommusic;

import android.util.Log;
import android.view.View;

final class WoDeGouMaiClickListener implements View.OnClickListener {

	final WoDeGouMai_Activity activity;

	WoDeGouMaiClickListener(WoDeGouMai_Activity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		Log.d("devtag", "被点击了");
		if (R.id.leftTitleButon != v.getId()
				&& R.id.rightTitleButon != v.getId()) {
			v.getId();
		}
	}
}
