/*
 * Renders a string into a bitmap by one of two paths chosen by SDK level. Above API 10 it draws
 * white text directly with a font loaded from the app assets. On older versions it inflates a
 * layout, measures and lays out its text view, and copies that view's drawing cache.
 */
package com.dorrorel.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.weghit.R;

public final class TextBitmapFactory {
	public static Bitmap renderText(Context context, String text) {
		Bitmap result = null;
		// GINGERBREAD_MR1 is API 10, so the Paint path runs from API 11 up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			int textSize = 14;
			// 14dp converted to pixels; at density 2.0, for example, textSize becomes 28 and
			// offset becomes 28 / 9 = 3 pixels.
			textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					textSize, context.getResources().getDisplayMetrics());
			int offset = (int) (textSize / 9f);
			Paint paint = new Paint();
			Typeface type = Typeface.createFromAsset(context.getAssets(),
					"UkijTuzTom.ttf");
			paint.setAntiAlias(true);
			paint.setTypeface(type);
			paint.setColor(Color.WHITE);
			paint.setTextSize(textSize);
			// Width is the measured text plus the offset on each side; height is textSize / 0.75,
			// e.g. 28 gives 37 pixels, in a 2-byte-per-pixel format.
			result = Bitmap.createBitmap(
					(int) (paint.measureText(text) + offset * 2),
					(int) (textSize / 0.75), Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(result);
			// The y coordinate is the text baseline, so drawing at textSize leaves the remaining
			// height, 9 pixels in the example, below it for descenders.
			canvas.drawText(text, offset, textSize, paint);
		} else {
			View view = LayoutInflater.from(context).inflate(
					R.layout.notification_for_uyghur, null);

			AlmasTextView tv = (AlmasTextView) view.findViewById(R.id.text);
			tv.setText(text);

			// UNSPECIFIED lets the view size itself to its text; layout then assigns that size,
			// which getWidth and getHeight read next.
			int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			tv.measure(spec, spec);
			tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

			Bitmap cacheBitmap = Bitmap.createBitmap(tv.getWidth(),
					tv.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(cacheBitmap);
			c.translate(-tv.getScrollX(), -tv.getScrollY());

			tv.draw(c);

			// The returned bitmap is a mutable ARGB_8888 copy of the drawing cache, taken before
			// destroyDrawingCache frees the cache.
			tv.setDrawingCacheEnabled(true);
			Bitmap bitmap = tv.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
			tv.destroyDrawingCache();
			result = bitmap;
		}
		return result;
	}
}
