/*
 * Holds one line of Uyghur text as a logical string and as its shaped form from UyghurConvert,
 * together with a width for each char of the shaped form. setText must run first, and it must
 * receive a Paint for the widths to be filled. getXPosition and getIndexAt then convert between
 * caret indexes and x positions measured leftward from the leftX argument. drawText draws either
 * the logical string or the shaped string, depending on platform support.
 */
package com.dorrorel.uyghur;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.Vector;

public final class UyghurTextLine 
{
	/**
	 * Subtracted from the x coordinate that drawText receives.
	 */
	public float offsetX;
	/**
	 * Added to the indexes returned by getIndexAt, so those indexes refer to positions in a larger
	 * text.
	 */
	public int startOffset;
	private String text = "";
	private String shapedText = "";
	private float[] charWidths = null;
	/**
	 * Caret indexes in text where the shaped form contains code point 0xFEFB, collected from the
	 * end of the shaped string toward its start.
	 */
	private Vector<Integer> ligaturePositions = new Vector<Integer>();
	public UyghurTextLine()
	{
	}	
	
	public float getXPosition(int offset,float leftX)
	{
		float xpos = leftX;
		// Mode 1 turns the caret offset into an index into charWidths, and the widths from that
		// index to the end are subtracted. For example, widths {5,6,7}, index 1 and leftX 100 give
		// 100-6-7 = 87.
		int newoffset = UyghurConvert.GetCaretIndex(text, offset, 1);
		if(charWidths != null)
		{			
			for(int i = newoffset;i < charWidths.length;i++)
			{
				xpos -= charWidths[i];
			}
		}
		else
		{
			// Until setText has been called with a Paint, the widths are null and the result is 0
			// rather than leftX.
			xpos = 0;
			Log.e("linetextstring","getxpos err. maybe null");
		}
		return xpos;
	}
	
	// shaped text index -> caret index
	private int toCaretIndex(int offset)
	{
		return UyghurConvert.GetCaretIndex(text, offset,0);
	}
	
	// touchx -> caret index
	public int getIndexAt(float touchx,float leftX)
	{
		// A touch at or to the right of leftX maps to the end of the line.
		if(touchx >= leftX)
		{
			return startOffset + toCaretIndex(shapedText.length());
		}
		
		if(charWidths != null)
		{
			float xpos = leftX;
			int newoffset = charWidths.length;
			// Walks the chars from the last width leftward while newoffset counts down, and drops
			// one more when the touch is in a char's left half. For example, widths {10,10} and
			// leftX 100: a touch at 88 hits char 0 (80..90) in its right half and gives shaped
			// index 1, and a touch at 83 gives 0.
			for(int i = charWidths.length - 1;i >= 0;i--)
			{
				if(touchx < xpos && touchx >= xpos - charWidths[i])
				{
					if(touchx <= xpos - charWidths[i] / 2.0)
					{
						newoffset--;
					}
					
					return toCaretIndex(newoffset) + startOffset;
				}
				xpos -= charWidths[i];
				
				newoffset--;
			}
			
			// A touch to the left of every char maps to the start of the line.
			return startOffset + toCaretIndex(0);
		}
		
		// Without widths, only startOffset is returned and no char is mapped.
		return startOffset;
		
	}
	
	public void drawText(Canvas canvas,Paint paint,float xpos,float ypos)
	{
		// Without system shaping, API 11 and later still draw the logical text; only older
		// versions draw the pre-shaped string through UyghurDraw.
		if(!PlatformInfo.isSystemShapingSupported())
		{
			if(shapedText.length() > 0)
			{
				if(PlatformInfo.getSdkVersion() >= 11)
				{
					canvas.drawText(text, xpos - offsetX, ypos, paint);
				}
				else
				{
					UyghurDraw.DrawText(shapedText, canvas, paint, xpos - offsetX, ypos);
				}
			}
		}
		else
		{
			if(text.length() > 0)
			{
				canvas.drawText(text, xpos - offsetX, ypos, paint);
			}
		}

	}
	
	public void setText(String text, Paint paint)
	{
		// A null text leaves all previous state unchanged.
		if(text == null)
		{
			return;
		}
		// There is no return here, so empty text still goes through the shaping and measuring
		// below.
		if(text.length() == 0)
		{
			this.text = "";
			this.shapedText = "";
			ligaturePositions.clear();
			this.charWidths = null; 
		}
		
		this.text = text;
		this.shapedText = UyghurConvert.GetUgShape(text);
		ligaturePositions.clear();
		
		// 0xFEFB is searched for only when shaping made the string shorter than the logical text.
		if(this.text.length() - this.shapedText.length() > 0)
		{
			for(int i = this.shapedText.length() - 1;i >= 0;i--)
			{
				if(this.shapedText.charAt(i) == 0xFEFB)
				{
					int pos = UyghurConvert.GetCaretIndex(this.text, i,0);
					ligaturePositions.add(pos);
				}
			}
		}
		
		if(paint != null)
		{
			// Each shaped char is measured on its own through a one-element array, so the widths
			// ignore spacing between neighbouring chars; with a null Paint the previous widths are
			// kept.
			charWidths = new float[this.shapedText.length()];
			float[] result = new float[1];
			for(int i = 0; i < this.shapedText.length();i++)
			{
				String curText = this.shapedText.substring(i, i + 1);
				paint.getTextWidths(curText, result);
				charWidths[i] = result[0];
			}
		}
	}
}
