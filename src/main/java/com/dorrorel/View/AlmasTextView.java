/*
 * TextView whose three constructors all call applyFont after the superclass has finished, so views
 * from XML and from code get the shared typeface. AlmasButton calls the same package-private
 * helper.
 */
package com.dorrorel.View;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorrorel.prefs.AppUtils;

/**
 * TextView in the app's Uyghur font (AppUtils.typeface, loaded from the assets on first use).
 */
public class AlmasTextView extends TextView {

	public AlmasTextView(Context context) {
		super(context);
		applyFont(this);
	}

	public AlmasTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(this);
	}

	public AlmasTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(this);
	}

	/** Gives the view the app's font, loading it from the assets on first use (AlmasButton too). */
	static void applyFont(TextView view) {
		// The null check makes the shared static the cache: the first view's context reads the
		// file, and every later view reuses that object.
		if (AppUtils.typeface == null) {
			AppUtils.typeface = Typeface.createFromAsset(view.getContext().getAssets(), "UkijTuzTom.ttf");
		}
		view.setTypeface(AppUtils.typeface);
	}
}
