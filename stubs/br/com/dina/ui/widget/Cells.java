// Part of the stand-in for the UITableView library: shared look of the cells (plain rows in the app's font).
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.prefs.AppUtils;

final class Cells {

	private Cells() {
	}

	static int dp(Context context, int value) {
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Sets up a cell as a white horizontal row. */
	static void row(LinearLayout cell) {
		Context context = cell.getContext();
		cell.setOrientation(LinearLayout.HORIZONTAL);
		cell.setGravity(Gravity.CENTER_VERTICAL);
		cell.setBackgroundColor(Color.WHITE);
		cell.setMinimumHeight(dp(context, 48));
		int p = dp(context, 10);
		cell.setPadding(p, p / 2, p, p / 2);
	}

	/** Adds the 24dp icon that starts a row with an icon. */
	static ImageView addIcon(LinearLayout cell) {
		ImageView icon = new ImageView(cell.getContext());
		int size = dp(cell.getContext(), 24);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = dp(cell.getContext(), 10);
		cell.addView(icon, params);
		return icon;
	}

	static TextView text(Context context, float sizeSp, int color) {
		TextView view = new TextView(context);
		view.setTextSize(sizeSp);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER_VERTICAL);
		if (AppUtils.typeface != null) {
			view.setTypeface(AppUtils.typeface);
		}
		return view;
	}

	static LinearLayout.LayoutParams weighted() {
		return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
	}

	static LinearLayout.LayoutParams wrap() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}
}
