package com.dorrorel.unicommusic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.PupopItem;

import java.util.ArrayList;

/**
 * Popup anchored at the bottom that lists PupopItem rows. The adapter reads items directly rather
 * than copying it.
 */
public final class PopupListWindow extends PopupWindow 
{
	Context context;
	private View contentView;
	ListView listView ;
	private ArrayList<String> labels;
	ArrayList<PupopItem> items;
	

	@SuppressLint("InflateParams")
	public PopupListWindow(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.popup_main, null);
		this.context = context;
		listView = (ListView)contentView.findViewById(R.id.listView);
		items = new ArrayList<PupopItem>();
		labels = new ArrayList<String>();
		// The adapter keeps this window and reads items on every call, so entries come from
		// addItem.
		PopupItemAdapter adapter = new PopupItemAdapter(this);
		
		listView.setAdapter(adapter);
		
		setContentView(contentView);

		// Setting the with of the popup window to Fill Parent
		setWidth(LayoutParams.FILL_PARENT);
		// Full width and height wrapped to content, so the list shows as a strip across the
		// bottom.
		setHeight(LayoutParams.WRAP_CONTENT);
		// Setting To True on Focus will prevent lose Focus
		setFocusable(true);
	
		setAnimationStyle(R.style.PopupAnimation);
		
		// PopupWindow needs a non-null background to handle outside touches and the back key.
		// 0xb0000000 is black at alpha 176 of 255.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		
		// Setting an OnTouch Listener on the layout on to find out the clicked
		// point, if it is within the popup window do nothing else Dismiss the
		// Popup
		contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
	}

	public void showAt(View atView)
	{
		// Placed at the bottom, centered, with zero offsets; atView only supplies the window to
		// attach to.
		this.showAtLocation(atView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener)
	{
		listView.setOnItemClickListener(listener);
	}
	
	public void addItem(PupopItem item,String textString)
	{
		// items and labels are appended together, so equal indices stay paired.
		items.add(item);
		labels.add(textString);
	}
}
