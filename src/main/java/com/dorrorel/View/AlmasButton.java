package com.dorrorel.View;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dorrorel.prefs.AppUtils;

/**
 * Button in the app's Uyghur font (AppUtils.typeface, loaded from the assets on first use).
 */
public class AlmasButton extends Button {

	public AlmasButton(Context context) {
		super(context);
		applyFont(context);
	}

	public AlmasButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context);
	}

	public AlmasButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context);
	}

	private void applyFont(Context context) {
		if (AppUtils.typeface == null) {
			AppUtils.typeface = Typeface.createFromAsset(context.getAssets(), "UkijTuzTom.ttf");
		}
		setTypeface(AppUtils.typeface);
	}
}
