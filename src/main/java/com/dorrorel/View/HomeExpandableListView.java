/*
 * Plain ExpandableListView subclass that only forwards the three standard constructors so layouts
 * can name it. It adds no behaviour of its own.
 */
package com.dorrorel.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The home page's expandable list (banner header, album groups).
 */
public class HomeExpandableListView extends ExpandableListView {

	public HomeExpandableListView(Context context) {
		super(context);
	}

	public HomeExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
