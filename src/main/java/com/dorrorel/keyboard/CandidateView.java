/*
 * Draws a horizontal strip of candidate words and turns taps or upward drags into picks passed to
 * KeyboardController.pickCandidate by index. onDraw does double duty. With a null canvas, as
 * setCandidates calls it, it only measures: it fills the word offsets and widths, contentWidth,
 * and the index under touchX. With a real canvas it also paints words, separators and the
 * selector. ScrollListener, fed by the GestureDetector, sets targetScrollX and scrolls, and onDraw
 * closes any remaining gap 20 px per frame. Touch handling picks the selectedIndex computed by the
 * latest draw.
 */
package com.dorrorel.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dorrorel.uyghur.UyghurConvert;
import com.dorrorel.weghit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that displays candidates.
 */
@SuppressLint("WrongCall")
public class CandidateView extends View {
	/**
	 * Shared empty list used while candidates are reset and when null is passed in; nothing here
	 * adds to it.
	 */
	private static final List<String> EMPTY_CANDIDATES = new ArrayList<String>();
	private KeyboardController controller;
	/**
	 * Index of the candidate under the touch as found by the last onDraw, or -1 when none is
	 * selected.
	 */
	private int selectedIndex;
	/**
	 * X of the latest touch in view coordinates; reset to -1 when a touch ends or the list
	 * changes.
	 */
	private int touchX = -1;

	private List<String> candidates;
	private Rect padding;

	/**
	 * variables below are used to adjust view according to the candidates.
	 */
	private int[] candidateWidths = new int[32];
	/**
	 * Both arrays hold 32 entries, so a list of more than 32 candidates makes onDraw throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] candidateOffsets = new int[32];
	/**
	 * Set by ScrollListener or by a drag-up pick; while true, onDraw selects nothing and lifting
	 * the finger picks nothing.
	 */
	boolean isScrolling;
	/**
	 * Total width of all words from the last onDraw; ScrollListener clamps against it and
	 * computeHorizontalScrollRange reports it.
	 */
	int contentWidth;
	int targetScrollX;

	private Drawable selectorDrawable;
	private int verticalPadding;
	private int textColorMain, textColorBold, textColorDim;
	private Paint paint;
	private boolean boldFirst;
	private GestureDetector gestureDetector;

	Context context;

	public CandidateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CandidateView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * The selector is given enabled, focused, window-focused and pressed states so it always draws
	 * in its pressed look. setWillNotDraw(false) ensures onDraw runs even though the view has no
	 * content of its own.
	 */
	private void init() {
		this.selectorDrawable = context.getResources().getDrawable(
				android.R.drawable.list_selector_background);
		int[] selectorState = new int[4];
		selectorState[0] = android.R.attr.state_enabled;
		selectorState[1] = android.R.attr.state_focused;
		selectorState[2] = android.R.attr.state_window_focused;
		selectorState[3] = android.R.attr.state_pressed;
		this.selectorDrawable.setState(selectorState);
		Resources resources = context.getResources();
		setBackgroundColor(resources.getColor(R.color.bgColor));
		this.textColorMain = resources.getColor(R.color.textColor);
		this.textColorBold = resources.getColor(R.color.textColor);
		this.textColorDim = resources.getColor(R.color.textColor);
		this.verticalPadding = resources
				.getDimensionPixelSize(R.dimen.candidate_vertical_padding);
		this.paint = new Paint();
		this.paint.setColor(this.textColorMain);
		this.paint.setAntiAlias(true);
		this.paint.setTextSize(resources
				.getDimensionPixelSize(R.dimen.candidate_font_height));
		this.paint.setStrokeWidth(0.0F);
		Typeface uk = Typeface.createFromAsset(context.getAssets(),
				"UkijTuzTom.ttf");
		paint.setTypeface(uk);
		this.gestureDetector = new GestureDetector(new ScrollListener(this));
		setHorizontalFadingEdgeEnabled(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	/**
	 * The controller that a tapped or dragged-up candidate is handed to.
	 */
	final void setController(KeyboardController controller) {
		this.controller = controller;
	}

	/**
	 * Copies the list, or uses the empty list for null, and resets touch, selection and scroll.
	 */
	public final void setCandidates(List<String> candidates, boolean boldFirst) {
		this.candidates = EMPTY_CANDIDATES;
		this.touchX = -1;
		this.selectedIndex = -1;
		invalidate();
		if (candidates != null) {
			this.candidates = new ArrayList<String>(candidates);
		}
		this.boldFirst = boldFirst;
		scrollTo(0, 0);
		this.targetScrollX = 0;
		// Calling onDraw with a null canvas measures the new words at once, so contentWidth is
		// correct for scroll clamping before the next frame is drawn.
		onDraw(null);
		invalidate();
		requestLayout();
	}

	// 通知组件绘图区的大小
	@Override
	public int computeHorizontalScrollRange() {
		return this.contentWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas != null) {
			super.onDraw(canvas);
		}

		// contentWidth is zeroed first, so a null list leaves a scroll range of 0.
		contentWidth = 0;
		if (this.candidates == null) return;
		
		int height;

		int length;

		// The background padding is read once and cached; only its top edge is used, as the
		// selector's top.
		if (this.padding == null) {
			padding = new Rect(0, 0, 0, 0);
			if (getBackground() != null) {
				getBackground().getPadding(this.padding);
			}
		}

		length = this.candidates.size();
		height = getHeight();

		Rect rect = padding;
		int paddingTop = rect.top;
		Paint paint = this.paint;
		int touchPos = touchX;
		int scrollX = getScrollX();
		boolean isScrolling = this.isScrolling;
		boolean boldFirst = this.boldFirst;

		// Centres the baseline vertically; ascent is negative. For example, height 60, text size
		// 30 and ascent -28 give 15 + 28 = 43.
		int y = (int) ((height - this.paint.getTextSize()) / 2.0F
				- this.paint.ascent());
		int x = 0;

		for (int i = 0; i < length; i++) {
			// Each word is shaped by UyghurConvert.GetUgShape before measuring, so widths match
			// the drawn form; the extra 20 px is a 10 px margin on each side, as text is drawn at
			// x + 10.
			String str = UyghurConvert.GetUgShape(this.candidates.get(i));
			final int wordWidth = (int) paint.measureText(str) + 20;
			candidateOffsets[i] = x;
			candidateWidths[i] = wordWidth;

			paint.setColor(textColorMain);
			// The hit test works in content coordinates. For example, scrollX 100 and touch x 30
			// give 130, which selects the word spanning 120 to 200.
			if (touchPos + scrollX >= x && touchPos + scrollX < x + wordWidth
					&& !isScrolling) {
				if (canvas != null) {
					canvas.translate(x, 0);

					selectorDrawable.setBounds(0, paddingTop, wordWidth, height);
					selectorDrawable.draw(canvas);
					canvas.translate(-x, 0);
				}
				this.selectedIndex = i;
			}

			if (canvas != null) {
				// Bold goes to index 0 when boldFirst is set, otherwise to index 1; index 0 keeps
				// the main colour when not bold, and the rest are dim.
				if ((i == 1 && !boldFirst) || (i == 0 && boldFirst)) {
					paint.setFakeBoldText(true);
					paint.setColor(textColorBold);
				} else if (i != 0) {
					paint.setColor(textColorDim);
				}

				canvas.drawText(str, x + 10, y, paint);
				paint.setColor(textColorDim);
			
				canvas.drawLine(x + wordWidth + 0.5f, paddingTop, x + wordWidth
						+ 0.5f, height + 1, paint);
				paint.setFakeBoldText(false);
			}

			x += wordWidth;
		}
		contentWidth = x;

		// Eases toward targetScrollX by 20 px per draw and snaps once it would pass. For example,
		// from 0 to a target of 50 it goes 20, 40, 50; invalidate keeps frames coming until the
		// two are equal.
		if (targetScrollX != getScrollX()) {
			int newScrollX = getScrollX();
			if (targetScrollX > newScrollX) {
				newScrollX += 20;
				if (newScrollX >= targetScrollX) {
					newScrollX = targetScrollX;
					requestLayout();
				}
			} else {
				newScrollX -= 20;
				if (newScrollX <= targetScrollX) {
					newScrollX = targetScrollX;
					requestLayout();
				}
			}
			scrollTo(newScrollX, getScrollY());
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is 50 unless the spec forces another; height is the text size plus verticalPadding
		// plus the selector's top and bottom padding.
		int defaultWidth = 50;
		int desiredWidth = resolveSize(defaultWidth, widthMeasureSpec);
		Rect selectorPadding = new Rect();
		this.selectorDrawable.getPadding(selectorPadding);
		int desiredHeight = (int) this.paint.getTextSize()
				+ this.verticalPadding + selectorPadding.top;
		desiredHeight += selectorPadding.bottom;
		setMeasuredDimension(desiredWidth,
				resolveSize(desiredHeight, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// A move the detector handles as a scroll returns here, so touchX is not updated and the
		// drag-up check below is skipped for it.
		if (gestureDetector.onTouchEvent(me)) {
			return true;
		}

		int action = me.getAction();
		int x = (int) me.getX();
		int y = (int) me.getY();
		// Every other event records its x, so the next onDraw recomputes selectedIndex from it.
		this.touchX = x;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.isScrolling = false;
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			// Dragging to or above the top edge picks the selected candidate once; marking the touch
			// as a scroll keeps onDraw from selecting it again, so later moves and the lift don't
			// pick it again.
			if (y <= 0 && selectedIndex >= 0) {
				controller.pickCandidate(selectedIndex);
				selectedIndex = -1;
				isScrolling = true;
			}
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			// A plain tap picks the index that the last draw found under the finger; after any
			// scroll nothing is picked.
			if (!isScrolling && selectedIndex >= 0) {
				controller.pickCandidate(selectedIndex);
			}
			selectedIndex = -1;
			touchX = -1;
			invalidate();
			requestLayout();
			break;
		}
		return true;
	}
}
