/*
 * Writes a debug log under the tag "devtag" on every click. For views other than the two title
 * buttons it only reads the id, with no further effect.
 */
package com.dorrorel.unicommusic;

import android.util.Log;
import android.view.View;

final class ClickLogListener implements View.OnClickListener {
	final WoDeZhanHu_Activity activity;

	ClickLogListener(WoDeZhanHu_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Log.d("devtag", "被点击了");
		if ((R.id.leftTitleButon != view.getId()) && (R.id.rightTitleButon != view.getId())) {
			view.getId();
		}
	}
}
