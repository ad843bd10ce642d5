/*
 * Touch handler for the popup's content view. It dismisses the popup when a finger lifts above the
 * list's top edge and treats that area as outside the list.
 */
package com.dorrorel.unicommusic.view;

import android.view.MotionEvent;
import android.view.View;

final class PopupOutsideTouchListener implements View.OnTouchListener
{
	final PopupListWindow popup;

	PopupOutsideTouchListener(PopupListWindow popup)
	{
		this.popup = popup;
	}

	public final boolean onTouch(View view, android.view.MotionEvent motionEvent)
	{
		int listTop = popup.listView.getTop();
		int touchY = (int) motionEvent.getY();
		// For example, with a list top of 300, a release at y 120 dismisses the popup and a
		// release at y 350 does not; presses and moves never dismiss it.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP && touchY < listTop)
		{
			popup.dismiss();
		}
		// Every event is consumed, whether or not it dismissed the popup.
		return true;
	}
}
