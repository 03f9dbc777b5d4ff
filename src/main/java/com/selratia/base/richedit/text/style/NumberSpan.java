package com.selratia.base.richedit.text.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Draws the item number ("1.", "2.", ...) in the leading margin of the first line of the span, and
 * reserves room for it.
 */
public final class NumberSpan implements LeadingMarginSpan {
    public final int number;
    public final int gap;

    public NumberSpan(int number) {
        this(number, 35);
    }

    public NumberSpan(int number, int gap) {
        this.number = number;
        this.gap = gap;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where the span begins gets its number.
        if (((Spanned) text).getSpanStart(this) == start) {
            canvas.drawText(this.number + ".", x + (dir * this.gap), baseline, paint);
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        return this.gap * 3;
    }
}
