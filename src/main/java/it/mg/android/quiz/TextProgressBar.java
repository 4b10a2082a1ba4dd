/*
 * Draws a label centred over a progress bar: setText stores the string and invalidates the view,
 * and each onDraw paints the bar first and then the text on top with one shared anti-aliased
 * paint.
 */
package it.mg.android.quiz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with a label drawn over its middle.
 */
public class TextProgressBar extends ProgressBar {
	private String text = "";
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.BLACK);
		// Text size is 14 scaled pixels, so the label follows the user's font-size setting.
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		// x is half the leftover width; the baseline sits half the text height below the middle,
		// e.g. view height 40 and text height 10 give y 25.
		canvas.drawText(text, (getWidth() - bounds.width()) / 2f, (getHeight() + bounds.height()) / 2f, textPaint);
	}

	public synchronized void setText(String text) {
		this.text = text;
		invalidate();
	}
}
