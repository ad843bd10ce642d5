/*
 * Compound view for a home screen item. Each constructor inflates an icon-and-title layout into
 * this RelativeLayout and caches both child views, after which setIconResource and setTitle update
 * them.
 */
package com.dorrorel.unicommusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;

public class myHomeViewItem extends RelativeLayout {
	private ImageView icon;
	private AlmasTextView titleView;
	private Context context;
	/**
	 * Set only at the end of initViews, so the setters ignore any call made before the child views
	 * are looked up.
	 */
	private boolean initialized = false;

	public myHomeViewItem(Context context) 
	{
		super(context);
		this.context = context;
		initViews();
	}

	public myHomeViewItem(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public myHomeViewItem(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() 
	{
		// Passing this view with attach set to true makes the inflated layout a child of this
		// view, so findViewById below can find its views.
		LayoutInflater.from(context).inflate(R.layout.view_homeitem, this,true);
		titleView = (AlmasTextView) findViewById(R.id.titleView);
		icon = (ImageView) findViewById(R.id.imgView);
		initialized = true;
	}
	
	public final void setIconResource(int resourceId)
	{
		// Resource ids of 0 or less are ignored, so the current icon stays unchanged.
		if(!initialized || resourceId <= 0)
		{
			return;
		}
		icon.setImageResource(resourceId);
	}

	public final void setTitle(String text)
	{
		if(!initialized)
		{
			return;
		}
		titleView.setText(text);
	}
}
