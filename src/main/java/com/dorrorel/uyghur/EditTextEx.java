/*
 * Keeps a String and its UyghurTextLine in step: every text or font change re-runs line.setText
 * with the current paint. onDraw lets the line paint inside a clipped band and then adds a caret
 * while the view is focused.
 */
package com.dorrorel.uyghur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * One-line Uyghur text field typed by the in-app keyboard (KeyboardController): the keyboard
 * appends with commitText and removes the last char with deleteLast, so the caret stays at the
 * end of the text. The text is kept in logical order in a UyghurTextLine, drawn right-aligned
 * (right to left) inside the padding; when it is wider than the field it scrolls so that its end
 * and the caret stay in view. As a plain View it never brings up the system IME.
 */
public class EditTextEx extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Built from text and paint together, so it must be rebuilt after any change to either that
	 * alters glyphs, as setFont does.
	 */
	private final UyghurTextLine line = new UyghurTextLine();
	private String text = "";

	public EditTextEx(Context context) {
		super(context);
		init();
	}

	public EditTextEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStrokeWidth(2);
		line.setText(text, paint);
	}

	public void setFont(Typeface typeface) {
		paint.setTypeface(typeface);
		line.setText(text, paint);
		// A new typeface changes the font metrics that onMeasure uses, so layout is redone as well
		// as drawing.
		requestLayout();
		invalidate();
	}

	public void setFontColor(int color) {
		paint.setColor(color);
		// Only redraws; the measured height depends on font metrics, not on colour.
		invalidate();
	}

	/** Takes focus for in-app typing and closes the system IME if it is open. */
	public void prepareEditor() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Both checks are needed: the service can be missing, and a view not yet attached has no
		// window token to close.
		if (imm != null && getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		invalidate();
	}

	/** A null text empties the field. */
	public void setInputText(String value) {
		text = value == null ? "" : value;
		line.setText(text, paint);
		invalidate();
	}

	public String getInputText() {
		return text;
	}

	public void commitText(String value) {
		setInputText(text + value);
	}

	public void deleteLast() {
		// Removes one UTF-16 unit from the end; an empty text is left as it is.
		if (text.length() > 0) {
			setInputText(text.substring(0, text.length() - 1));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The height is one line from ascent to descent plus the vertical padding. The width takes
		// what the parent offers, down to the suggested minimum.
		int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float width = paint.measureText(text);
		// Negative when the text is wider than the field: the text moves right, its start is clipped.
		line.offsetX = Math.min(0, right - left - width);
		float top = getPaddingTop();
		// ascent is negative, so subtracting it puts the baseline one ascent below the top
		// padding.
		float baseline = top - paint.ascent();
		canvas.save();
		canvas.clipRect(left, 0, right, getHeight());
		line.drawText(canvas, paint, right, baseline);
		canvas.restore();
		if (isFocused()) {
			// With no overflow offsetX is 0, and the caret sits at right minus width, the left end
			// of right-aligned text; right 300 and width 100 give 200. With overflow the sum
			// reduces to exactly left.
			float caretX = Math.max(left, right - line.offsetX - width);
			canvas.drawLine(caretX, top, caretX, baseline + paint.descent(), paint);
		}
	}
}
