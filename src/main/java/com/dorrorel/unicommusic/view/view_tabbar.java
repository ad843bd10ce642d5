/*
 * Tab bar entry that inflates a label, an icon and a background into itself and switches between a
 * selected look and an unselected look. setSelected reads the two icon ids set by
 * setIconResources, so that setter must run first; until it does, both ids are 0 and no icon image
 * is shown. setText resets the label colour to the grey resource, while setSelected sets plain
 * white or black.
 */
package com.dorrorel.unicommusic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;

public class view_tabbar extends RelativeLayout {
	AlmasTextView label;
	RelativeLayout background;
	ImageView icon;
	Context context;
	int selectedIconRes;
	int unselectedIconRes;
	private boolean initialized = false;
	/**
	 * Keeps the last value passed to setText, even when that call came before initialization.
	 */
	private String text = "";
	private int selectedTextColorRes = R.color.pure_white;
	private int textColorRes = R.color.lowest_level_grey;

	public view_tabbar(Context context) 
	{
		super(context);
		this.context = context;
		initViews();
	}

	public view_tabbar(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public view_tabbar(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() 
	{
		LayoutInflater.from(context).inflate(R.layout.view_tabbar, this, true);

		label = (AlmasTextView) findViewById(R.id.view_tab_label);
		// getColor turns the colour resource id into an ARGB value; passing the raw id to
		// setTextColor would give a wrong colour.
		label.setTextColor(getResources().getColor(this.textColorRes));

		icon = (ImageView) findViewById(R.id.view_tab_icon);
		background = (RelativeLayout) findViewById(R.id.view_tab_bg);
		initialized = true;
	}

	public final void setIconResources(int selectedId, int unselectedId) 
	{
		// If either id is 0 or negative, both states fall back to the same house drawable, so
		// selecting the tab no longer changes its icon.
		if(selectedId <= 0 || unselectedId <= 0)
		{
			this.selectedIconRes = R.drawable.tabbar_house_whie;
			this.unselectedIconRes = R.drawable.tabbar_house_whie;
		}
		else
		{
			this.selectedIconRes = selectedId;
			this.unselectedIconRes = unselectedId;
		}
	}

	public final void setText(String text) 
	{
		this.text = text;
		// The text is always stored, but the label changes only after initialization; this also
		// resets the colour to grey and overrides the white or black set by setSelected until
		// setSelected runs again.
		if (initialized) 
		{
			label.setText(this.text);
			label.setTextColor(getResources().getColor(this.textColorRes));
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void setSelected(boolean selected) 
	{
		// Calls made before initialization are ignored, because the child views would still be
		// null.
		if(!initialized)
		{
			return;
		}
		if (selected) 
		{
			// Background, icon and label colour change together; the label uses Color constants,
			// not the colour resource fields.
			background.setBackgroundResource(R.drawable.tabbg_selected);
			icon.setImageResource(selectedIconRes);
			label.setTextColor(Color.WHITE);
		} 
		else 
		{
			background.setBackgroundResource(R.drawable.tabbg_unselected);
			icon.setImageResource(unselectedIconRes);
			label.setTextColor(Color.BLACK);
		}
	}
}
