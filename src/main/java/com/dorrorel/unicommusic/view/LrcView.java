/*
 * Draws timed lyric lines centred on the current line, lets a drag pick a line and seek playback
 * to it, and lets a pinch resize the text. setLines supplies the list, highlightTime moves
 * currentIndex to the line playing at a given time, and onDraw renders outward from currentIndex.
 * touchMode links these steps: a drag sets it to 1, which stops highlightTime from moving the view
 * and makes the final up event seek the music service to the shown line. Two fingers set it to 2,
 * which blocks single-finger scrolling until every finger lifts. Text is drawn either with
 * drawText after script conversion or through a separate shaping library, chosen once at
 * construction.
 */
package com.dorrorel.unicommusic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dorrorel.keyboard.ScriptConverter;
import com.dorrorel.musicplay.MusicService;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.unicommusic.UnicomeApplication;
import com.dorrorel.unicommusic.util.DimensionUtils;
import com.dorrorel.uyghur.UyghurConvert;
import com.dorrorel.uyghur.UyghurDraw;

import java.util.List;

public class LrcView extends View implements LyricsDisplay {

	// 歌词数据
	private List<LrcLine> lines;
	// 当前歌词行
	private int currentIndex = 0;
	// 歌词监听器
	private LyricsListener listener;
	/**
	 * Used only when useSystemDraw is true.
	 */
	private ScriptConverter converter = ScriptConverter.getInstance();
	// 歌词画笔
	private Paint paint;
	
	/**
	 * Set by initRenderMode. When false, text goes through UyghurConvert shaping and UyghurDraw
	 * instead of Canvas.drawText.
	 */
	private boolean useSystemDraw = false;
	// 移动触发的阀值
	private int scrollThreshold = 10;
	// 高亮文字的颜色
	private int highlightColor = Color.YELLOW;
	// 普通文字的颜色
	private int normalColor = Color.WHITE;
	// 滑动时中线和时间的颜色
	private int seekLineColor = Color.CYAN;
	/**
	 * Colour of the time tag drawn at the left edge during a drag.
	 */
	private int seekTextColor = Color.CYAN;

	// 滑动快捷键的文字大小
	private int timeTextSize = DimensionUtils.dpToPx(getContext(), 10.0F);
	/**
	 * Pinch resizing keeps timeTextSize between these two bounds.
	 */
	private int minTimeTextSize = DimensionUtils.dpToPx(getContext(), 8.0F);
	private int maxTimeTextSize = DimensionUtils.dpToPx(getContext(), 13.0F);
	// 歌词文字大小
	private int lyricTextSize = DimensionUtils.dpToPx(getContext(), 17.0F);
	/**
	 * Pinch resizing keeps lyricTextSize between these two bounds.
	 */
	private int minLyricTextSize = DimensionUtils.dpToPx(getContext(), 10.0F);
	private int maxLyricTextSize = DimensionUtils.dpToPx(getContext(), 30.0F);
	// 歌词行间距
	private int lineSpacing = 10;
	// 滑动快捷键分割线的水平左右padding
	private int dividerPadding = 0;
	// 滑动歌词开始的位置
	private float touchStartY;
	// 当前触控模式
	// 0 -不因为触控而刷新歌词行（播放中）
	// 1 -可以因为触控而刷新歌词行
	// 2 -正在缩放 ,此时不能刷新歌词
	private int touchMode = 0;
	// 默认显示的文字
	private String emptyText = "ناخشا تىكىستى ئىزدەش";
	// 快速跳转的时间点
	private String currentTimeTag;

	public final String getEmptyText() {
		return emptyText;
	}

	/**
	 * Moves the highlight and redraws. The call is ignored when no lines are set, or when index is
	 * negative or greater than the line count.
	 */
	public final void setCurrentLine(int index) {
		if (lines == null)
			return;
		if (index >= 0 && index <= lines.size()) {
			lines.get(index);
			currentIndex = index;
			invalidate();
		}
	}

	/**
	 * Scans the lines in order, comparing each one with the next, so the list must be sorted by
	 * timeMillis. For example, with lines at 0, 5000 and 9000 ms, a time of 6000 picks index 1 and
	 * 9500 picks index 2. A time of exactly 9000, or any time before the first line, matches
	 * nothing and leaves the highlight where it was.
	 */
	public final void highlightTime(long time) {
		if (lines == null || lines.size() == 0)
			return;
		// While dragging or pinching, playback updates must not move the view, or they would
		// overwrite the user's pick.
		if (touchMode != 0)
			return;
		for (int i = 0; i < lines.size(); i++) {
			LrcLine current = lines.get(i);
			LrcLine next = i + 1 == lines.size() ? null : lines.get(i + 1);
			if ((time >= current.timeMillis && next != null && time < next.timeMillis)
					|| (time > current.timeMillis && next == null)) {
				setCurrentLine(i);
				return;
			}
		}
	}

	public final void setEmptyText(String text) {
		emptyText = text;
	}

	/**
	 * Replaces the list without resetting currentIndex, then redraws.
	 */
	public final void setLines(List<LrcLine> lines) {
		this.lines = lines;
		invalidate();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Any exception while drawing is swallowed, and the frame is left partly drawn.
		try {
			int w = this.getWidth();
			int h = this.getHeight();
			// With no lines, emptyText takes the highlighted style at the same centre position a
			// current line would use.
			if (lines == null || lines.size() == 0) {
				if (emptyText != null) {
					paint.setColor(highlightColor);
					paint.setTextSize(lyricTextSize);
					paint.setTextAlign(Align.CENTER);
					drawLyricText(emptyText, canvas, w / 2, (h / 2 - lyricTextSize), paint);
				}
				return;
			}

			int x = w / 2;
			String centerText = lines.get(currentIndex).text;
			// Cached here so that ACTION_UP seeks to the tag of the line last drawn in the centre.
			currentTimeTag = lines.get(currentIndex).timeTag;
			// 绘制中间高亮文字
			int y = (h / 2 - lyricTextSize);
			// y is the centre baseline. For example, a height of 600 with text size 51 gives 300 -
			// 51 = 249.
			paint.setColor(highlightColor);
			paint.setTextSize(lyricTextSize);
			paint.setTextAlign(Align.CENTER);

			drawLyricText(centerText, canvas, x, y, paint);

			// 绘制分割线和顶部时间
			if (touchMode == 1) {
				paint.setColor(seekLineColor);
				// The divider runs along the centre line's baseline, across the full width less
				// dividerPadding on each side.
				canvas.drawLine(dividerPadding, y, w - dividerPadding, y, paint);

				// 时间文字
				paint.setColor(seekTextColor);
				paint.setTextSize(timeTextSize);
				paint.setTextAlign(Align.LEFT);
				drawLyricText(lines.get(currentIndex).timeTag, canvas, 0, y, paint);
			}

			// 绘制上半部分文字
			paint.setColor(normalColor);
			paint.setTextSize(lyricTextSize);
			paint.setTextAlign(Align.CENTER);

			// Each row is lineSpacing + lyricTextSize above the last. For example, 249 - 10 - 51 =
			// 188.
			y = y - lineSpacing - lyricTextSize;
			// Stops at the first line, or once a row would lie fully above the top edge.
			for (int i = currentIndex - 1; y > -lyricTextSize && i >= 0; i--) {
				String lineText = lines.get(i).text;
				drawLyricText(lineText, canvas, x, y, paint);
				y = y - lineSpacing - lyricTextSize;
			}

			// 绘制下半部分
			y = (h / 2 - lyricTextSize);
			// Starts one row below the centre baseline and steps down until the bottom edge or the
			// last line.
			y = y + lineSpacing + lyricTextSize;
			for (int i = currentIndex + 1; y < h && i < lines.size(); i++) {
				String lineText = lines.get(i).text;
				drawLyricText(lineText, canvas, x, y, paint);
				y = y + lineSpacing + lyricTextSize;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * x and y are the baseline anchor, and the paint's alignment decides how text sits around x.
	 * Both branches use the caller's paint settings.
	 */
	private void drawLyricText(String text, Canvas canvas, float x, float y, Paint p) {
		if (useSystemDraw) {
			String showtext = converter.convert(text);
			canvas.drawText(showtext, x, y, p);
		} else {
			UyghurDraw.DrawText(UyghurConvert.GetUgShape(text), canvas, p, x, y);
		}
	}

	/**
	 * Finger positions from the previous two-finger event, which serve as the baseline for
	 * measuring pinch spread.
	 */
	private PointF pointA = new PointF();
	private PointF pointB = new PointF();

	/**
	 * Called only when two pointers are down, since index 1 must exist.
	 */
	private void savePointers(MotionEvent event) {
		pointA.x = event.getX(0);
		pointA.y = event.getY(0);
		pointB.x = event.getX(1);
		pointB.y = event.getY(1);
	}

	/**
	 * True from ACTION_DOWN until the first two-finger move records the pinch baseline.
	 */
	private boolean touching = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no lines, drag and pinch are disabled and the event gets default handling.
		if (lines == null || lines.size() == 0)
			return super.onTouchEvent(event);

		// getAction keeps the pointer-index bits, so secondary-finger down and up events match no
		// case and are simply consumed.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = event.getY();
			touching = true;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A drag has ended. Parse the highlighted line's tag and seek to it. For example,
			// "01:23.45" gives 60000 + 23000 + 450 = 83450 ms. A bad tag or a service that is not
			// ready skips the seek.
			if (touchMode == 1) {
				// Re-applies the index the drag chose so the view redraws before the seek.
				setCurrentLine(currentIndex);
				try{
					if(UnicomeApplication.getInstance().getMusicService().isReady()){
						MusicService serv = UnicomeApplication.getInstance().getMusicService();
						String[] splits = currentTimeTag.replace('.', ':').split(":");
						// Same mm:ss.xx parsing as LrcLine.parseLyrics. For example, "00:05.50"
						// gives 0 + 5000 + 500 = 5500 ms.
						long milis = Integer.valueOf(splits[0]) * 60 * 1000 + Integer.valueOf(splits[1]) * 1000 + Integer.valueOf(splits[2]) * 10;
						serv.seek(milis);
					}
				}catch(Exception e){
					
				}
				
			}
			// ACTION_UP fires only when the last finger lifts, so every gesture, pinch included,
			// ends by returning to playback-follow mode.
			touchMode = 0;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
	
			if(event.getPointerCount()==2){
				// A drag that gains a second finger becomes a pinch without resizing on this
				// event. The next two-finger move records the baseline, and resizing starts from
				// there.
				if (touchMode == 1) {
					touchMode = 2;
				}else{
					// On the first two-finger move after a down event, the baseline is taken from
					// this same event, so its spread change is zero.
					if (touching) {
						// 这是一个组合事件，是由两个单击事件组成的，不能引起滑动事件
						touchMode = 2;
						invalidate();
						touching = false;
						savePointers(event);
					}
					float x1 = event.getX(0);
					float y1 = event.getY(0);
					float x2 = event.getX(1);
					float y2 = event.getY(1);

					float preDx = Math.abs(pointA.x - pointB.x);// 计算两个手指距离的横向坐标
					float currentDx = Math.abs(x2 - x1);
					
					float preDy = Math.abs(pointA.y - pointB.y);// 计算两个手指距离的纵向坐标
					float currentDy = Math.abs(y2 - y1);
					
					float spreadChangeX = Math.abs(currentDx - preDx);
					float spreadChangeY = Math.abs(currentDy - preDy);
					// The axis whose spread changed more decides both the size and the direction
					// of the change. For example, dx going from 200 to 260 with dy changing by 15
					// gives a change of 60, an increase, and an offset of +6 px.
					float spreadChange =Math.max(spreadChangeX, spreadChangeY);
					boolean increase=false;
					if(spreadChange==spreadChangeX){
						if(currentDx > preDx){
							increase=true;
						}
					}else{
						if(currentDy > preDy){
							increase=true;
						}
					}
					int sizeOffset=0;
					// Every 10 px of spread change adds or removes 1 px. Because the baseline is
					// refreshed on each event, moves under 10 px between events never resize.
					if (increase)
						sizeOffset=(int)(spreadChange/10);
					else
						sizeOffset=-(int)(spreadChange/10);
					if(sizeOffset!=0){
						// 字体大小
						lyricTextSize = lyricTextSize + sizeOffset;
						// Time text shifts by the same pixel offset, and each size is then clamped
						// against its own bounds.
						timeTextSize = sizeOffset + timeTextSize;

						// 限制合法范围
						lyricTextSize = Math.max(lyricTextSize, minLyricTextSize);
						lyricTextSize = Math.min(lyricTextSize, maxLyricTextSize);
						timeTextSize = Math.max(timeTextSize, minTimeTextSize);
						timeTextSize = Math.min(timeTextSize, maxTimeTextSize);
						invalidate();
					}
					// The next change is measured from this event, not from where the pinch began.
					savePointers(event);
				}
				
			}else{
				// 处理仅单个手指的情况
				if (touchMode == 2)
					break;
				// Text size is used as the row height, and spacing is ignored. The cast applies to
				// moveDistance before integer division, so -120 px with size 51 gives -2, and
				// currentIndex rises by 2.
				int deltaIndex = 0;
				float currentTouchY = event.getY();
				float moveDistance = currentTouchY - touchStartY;

				// Moves under 10 px neither enter drag mode nor change the line.
				if (Math.abs(moveDistance) < scrollThreshold)
					return true;
				touchMode = 1;

				deltaIndex = (int) moveDistance / lyricTextSize;
				deltaIndex = Math.abs(deltaIndex);

				// Dragging up, with a negative distance, shows later lines. Dragging down shows
				// earlier ones.
				if (moveDistance < 0) {
					currentIndex += deltaIndex;
				} else if (moveDistance > 0) {
					currentIndex -= deltaIndex;
				}
				currentIndex = Math.max(0, currentIndex);
				currentIndex = Math.min(currentIndex, lines.size() - 1);
				// The start point moves only after a whole line has been crossed, so movement of
				// less than a line keeps accumulating.
				if (deltaIndex > 0) {
					touchStartY = currentTouchY;
					invalidate();
				}
			}
			break;
		}

		// Every event is consumed while lines are present.
		return true;
	}

	public LrcView(Context context) {
		this(context, null);
	}

	public LrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(lyricTextSize);
		try {
			if (AppUtils.typeface == null) {
				// The typeface is cached in a static field, so the font asset loads once and is
				// then shared by every view.
				AppUtils.typeface = Typeface.createFromAsset(context.getAssets(), "UkijTuzTom.ttf");
			}
			paint.setTypeface(AppUtils.typeface);
		} catch (Exception e) {
			Log.e("Yurnal", "TextView could not  find font file");
		}
		initRenderMode();
	}

	/**
	 * The shaping-library path is used only on versions before Honeycomb whose manufacturer string
	 * does not match the checked prefix. Every other case, including an exception, uses system
	 * drawing.
	 */
	private void initRenderMode() {
		try {
			// 如果系统不支持HC特性，则直接使用本地库绘制文字
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && !Build.MANUFACTURER.toLowerCase().startsWith("sony"))
				useSystemDraw = false;
			else
				useSystemDraw = true;
		} catch (Exception e) {
			useSystemDraw = true;
		}
	}



}
