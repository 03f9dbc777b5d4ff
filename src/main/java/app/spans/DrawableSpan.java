/*
 * Text span that draws a bitmap in place of its characters, centred vertically in the line. Its
 * width equals the drawable's right bound. getSize widens the line's font metrics so the image
 * plus verticalPadding fits, and draw translates the canvas to the centred offset before drawing.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ReplacementSpan;

public class DrawableSpan extends ReplacementSpan {

    public final BitmapDrawable drawable;
    public float verticalPadding;

    public DrawableSpan(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public Rect getBounds() {
        return drawable.getBounds();
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // save and restore keep the translation from leaking into later drawing on the shared
        // canvas.
        canvas.save();
        int bitmapHeight = drawable.getBounds().bottom;
        // bounds.bottom serves as the bitmap height, which assumes top is 0. With top 0, bottom 40
        // and height 20, transY is (40 - 20 + 0) / 2 = 10.
        int transY = (bottom - bitmapHeight + top) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * One static Paint is reused by every span for measuring. getSize copies the caller's paint
     * into it instead of allocating a new one.
     */
    public static final Paint measurePaint = new Paint();

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        final Paint drawPaint = measurePaint;
        drawPaint.set(paint);

        if (fontMetrics != null) {
            // This fills fontMetrics with the text's own metrics before they are widened below.
            drawPaint.getFontMetricsInt(fontMetrics);

            final Rect bounds = getBounds();
            final int origHeight = fontMetrics.descent - fontMetrics.ascent;
            // The cast happens before the halving, so a verticalPadding of 5.9 gives 5 / 2 = 2,
            // added both above and below.
            final int padding = (int) verticalPadding / 2;
            // Example: ascent -15, descent 5, top -18, bottom 7, a 40px bitmap and padding 2 give
            // origHeight 20, ascent -28 and descent 17. The final ascent is min(-18, -28) - 2 =
            // -30, and the final descent is max(7, 17) + 2 = 19.
            final int ascent = fontMetrics.top + (origHeight - bounds.bottom) / 2;
            final int descent = fontMetrics.bottom + (bounds.bottom - origHeight) / 2;

            fontMetrics.ascent = Math.min(fontMetrics.top, ascent) - padding;
            fontMetrics.descent = Math.max(fontMetrics.bottom, descent) + padding;
            // top and bottom are set to match ascent and descent, so the line reserves exactly the
            // widened span.
            fontMetrics.top = fontMetrics.ascent;
            fontMetrics.bottom = fontMetrics.descent;
        }

        // The reported width is the drawable's right edge, which matches draw placing the image
        // starting at x.
        return getBounds().right;
    }


}
