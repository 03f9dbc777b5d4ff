/*
 * Draws a filled circular bullet in a paragraph's leading margin and reserves horizontal room for
 * it. Each span has its own radius, gap and optional color. Software canvases draw a circle with
 * the span's radius. Hardware-accelerated canvases draw one static path that all spans share.
 */
package richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class CircleBulletSpan implements LeadingMarginSpan {
    // Shared between all spans and built once, with the radius of the first span that draws it
    public static Path bulletPath;
    public final int radius;
    public final int gap;
    public final int color;
    public final boolean wantColor;

    public CircleBulletSpan() {
        this(7, 35, 0, false);
    }

    public CircleBulletSpan(int radius, int gap, int color, boolean wantColor) {
        this.radius = radius;
        this.gap = gap;
        this.color = color;
        this.wantColor = wantColor;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        int left = x + (dir * this.gap);
        // Only the line where the span starts gets a bullet, so an item that wraps onto several
        // lines shows one bullet.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            // The paint is shared with text drawing, so its color and style are put back after the
            // bullet is drawn.
            int savedColor = this.wantColor ? paint.getColor() : 0;
            if (this.wantColor) {
                paint.setColor(this.color);
            }
            paint.setStyle(Paint.Style.FILL);
            if (!canvas.isHardwareAccelerated()) {
                // The center sits one radius past the gap in the text direction: x=0, dir=1,
                // gap=35, radius=7 gives 42, vertically halfway between top and bottom.
                canvas.drawCircle(left + (dir * this.radius), (top + bottom) / 2.0f, this.radius, paint);
            } else {
                if (bulletPath == null) {
                    bulletPath = new Path();
                    bulletPath.addCircle(0.0f, 0.0f, this.radius * 1.0f, Path.Direction.CW);
                }
                canvas.save();
                canvas.translate(left + (dir * this.radius), (top + bottom) / 2.0f);
                canvas.drawPath(bulletPath, paint);
                canvas.restore();
            }
            if (this.wantColor) {
                paint.setColor(savedColor);
            }
            paint.setStyle(style);
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        // The gap appears on both sides of the bullet, plus one radius: the defaults give 7 + 70 =
        // 77.
        return this.radius + (this.gap * 2);
    }
}
