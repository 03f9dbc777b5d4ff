/*
 * Block quote span that renders its text in italics while leaving the leading margin, both its
 * width and its drawing, to a wrapped LeadingMarginSpan, here the span built by the block quote
 * factory that LeadingMarginSpanFactory wraps.
 */
package app.markdown;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

public final class ItalicSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    /**
     * Supplies the margin width and drawing; ItalicSpan itself only changes the typeface.
     */
    public final LeadingMarginSpan delegate;

    public ItalicSpan(LeadingMarginSpan leadingMarginSpan) {
        this.delegate = leadingMarginSpan;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(paint, "p");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(layout, "layout");
        // Parameters are checked non-null, then passed through unchanged to the delegate.
        this.delegate.drawLeadingMargin(canvas, paint, x, dir, top, baseline, bottom, charSequence, start, end, first, layout);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        // Same margin as the delegate, so wrapping does not shift the text.
        return this.delegate.getLeadingMargin(first);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "tp");
        // Swaps in an italic default typeface for drawing; updateMeasureState does the same so
        // measured and drawn widths agree.
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "p");
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
    }
}
