/*
 * Button whose every constructor hands itself to AlmasTextView.applyFont once the superclass is
 * set up, so buttons from XML and from code share the one lazily loaded AppUtils.typeface.
 */
package com.dorrorel.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button in the app's Uyghur font (AppUtils.typeface, loaded from the assets on first use).
 */
public class AlmasButton extends Button {

	public AlmasButton(Context context) {
		super(context);
		AlmasTextView.applyFont(this);
	}

	public AlmasButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		AlmasTextView.applyFont(this);
	}

	public AlmasButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		AlmasTextView.applyFont(this);
	}
}
