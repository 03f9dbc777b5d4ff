/*
 * A TextView that draws its text as one line, centered both ways in its canvas, using the view's
 * current text color and size. It draws nothing when the text is empty.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterAlignedTextView extends TextView {
	public final TextPaint textPaint = new TextPaint();
	public CenterAlignedTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public CenterAlignedTextView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

    private float getTextOffset() {
        // Distance from the vertical center down to the baseline that centers the glyph box:
        // ascent -20 and descent 5 give 25 / 2 - 5 = 7.5.
        return ((textPaint.descent() - textPaint.ascent())) / 2 - textPaint.descent();
    }

	@Override
    public final void onDraw(final Canvas canvas) {
		if (!TextUtils.isEmpty(getText())) {
            textPaint.setColor(getCurrentTextColor());
            textPaint.setTextSize(getTextSize());
            canvas.drawText(getText().toString(), canvas.getWidth() / 2, (canvas.getHeight() / 2) + getTextOffset(), textPaint);
		}
	}
}
