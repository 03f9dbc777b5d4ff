/*
 * Heading span that keeps the base HeadingSpan styling for its level but overrides
 * drawLeadingMargin to draw nothing.
 */
package app.markdown;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

public final class HeadingLeadingMarginSpan extends io.noties.markwon.core.spans.HeadingSpan {
    /**
     * Leaving this empty means the base class's margin drawing never runs.
     */
    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
    }

    public HeadingLeadingMarginSpan(io.noties.markwon.core.MarkwonTheme theme, int level) {
        super(theme, level);
    }
}
