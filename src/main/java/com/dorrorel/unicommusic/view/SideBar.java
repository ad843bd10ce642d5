/*
 * Splits the view's height into equal cells, one per entry of LETTERS. onDraw paints each letter
 * centred in its cell and highlights selectedIndex. onTouchEvent maps the finger's y to a cell and
 * updates the popup TextView and the callback only when the cell changes. Lifting the finger
 * clears all of this.
 */
package com.dorrorel.unicommusic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.unicommusic.R;

/**
 * A–Z index beside the artist list, "#" last as in ArtistFragment's order. Touching or dragging
 * over a letter shows it in the TextView and hands it to the TextResultCallback.
 */
public class SideBar extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private TextView textView;
	private TextResultCallback callback;
	/**
	 * -1 means no letter is under the finger; it is set back on UP or CANCEL.
	 */
	private int selectedIndex = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setTextResultCallback(TextResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellHeight = getHeight() / (float) LETTERS.length;
		paint.setAntiAlias(true);
		// Text takes 80% of a cell but is capped at 12dp, so a tall bar still draws small letters.
		paint.setTextSize(Math.min(cellHeight * 0.8f, 12 * getResources().getDisplayMetrics().density));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selectedIndex ? Color.RED : Color.DKGRAY);
			paint.setFakeBoldText(i == selectedIndex);
			// The baseline is the cell bottom raised by half the spare space. For example, a 540px
			// view gives 20px cells and, at density 1, 12px text, so letter 0 sits on y 16.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * (i + 1) - (cellHeight - paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamping lets drags above or below the view still select the first or last entry. For
		// example, y 560 in a 540px view gives 28, which is clamped to 26.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			selectedIndex = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			setBackgroundResource(R.color.sidebar_pressed);
			// Only a change of cell updates the popup and fires the callback, so dragging within
			// one letter does not repeat it.
			if (index != selectedIndex) {
				selectedIndex = index;
				if (textView != null) {
					textView.setText(LETTERS[index]);
					textView.setVisibility(View.VISIBLE);
				}
				if (callback != null) {
					callback.onTextEntered(LETTERS[index]);
				}
			}
			break;
		}
		invalidate();
		// Returning true keeps the MOVE and UP events of the gesture coming to this view.
		return true;
	}
}
