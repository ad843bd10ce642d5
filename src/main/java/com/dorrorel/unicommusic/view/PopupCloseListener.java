/*
 * Dismisses the BottomPopupWindow it was created with, then runs that window's callback when one
 * is set.
 */
package com.dorrorel.unicommusic.view;

import android.view.View;

final class PopupCloseListener implements android.view.View.OnClickListener {

	final BottomPopupWindow popup;

	PopupCloseListener(BottomPopupWindow bottomPopupWindow) {
		popup = bottomPopupWindow;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
		if (popup.callback != null)
			popup.callback.onAction();
	}

}
