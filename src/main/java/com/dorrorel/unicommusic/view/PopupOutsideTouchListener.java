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
		int i = popup.listView.getTop();
		int j = (int) motionEvent.getY();
		// Only a release above the top edge of the list dismisses the popup. Every touch on the
		// content view is consumed.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP && j < i)
		{
			popup.dismiss();
		}
		return true;
	}
}
