/*
 * Image span that centres a mention bitmap on the middle of the surrounding font rather than
 * sitting it on the baseline. getSize reports the image width and, when given font metrics, sets
 * the line's top, ascent, descent and bottom to the image's extent around that font centre, so the
 * line grows to fit a tall image. draw then translates the canvas so the image lands in that same
 * band.
 */
package mentions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

public final class MentionImageSpan extends ImageSpan {
    public MentionImageSpan(Context context, Bitmap bitmap) {
        // The alignment passed here hardly matters, since draw below does its own vertical
        // placement.
        super(context, bitmap, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.text.style.DynamicDrawableSpan
    public final void draw(Canvas canvas, CharSequence text, int spanStart, int spanEnd, float drawX, int lineTop, int baselineY, int lineBottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = getDrawable();
        // save and restore keep the translation from affecting anything drawn later on the same
        // canvas.
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Uses the same font centre as getSize: with ascent -28 and descent 8 it is 8 - 18 = -10,
        // so a 40 px image is shifted to start 30 px above the baseline.
        int fontDescent = fontMetricsInt.descent;
        // Moves to x, then aligns the drawable's vertical centre with the font's centre relative
        // to baseline y (baselineY).
        canvas.translate(drawX, ((fontDescent - ((fontDescent - fontMetricsInt.ascent) / 2)) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2.0f)) + baselineY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override // android.text.style.DynamicDrawableSpan
    public final int getSize(Paint paint, CharSequence text, int spanStart, int spanEnd, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        // Metrics may be null; then only the width is returned and the line's metrics are left
        // untouched.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int fontDescent = fontMetricsInt2.descent;
            int fontAscent = fontMetricsInt2.ascent;
            int imageHeight = bounds.bottom - bounds.top;
            // Example: ascent -28 and descent 8 give a centre of (36 / 2) - 28 = -10; a 40 px
            // image gives half 20, so top and ascent become -30 and descent and bottom become 10.
            // Odd heights lose a pixel to integer division.
            int fontCentre = ((fontDescent - fontAscent) / 2) + fontAscent;
            int halfHeight = imageHeight / 2;
            int imageTop = fontCentre - halfHeight;
            fontMetricsInt.top = imageTop;
            fontMetricsInt.ascent = imageTop;
            int imageBottom = fontCentre + halfHeight;
            fontMetricsInt.descent = imageBottom;
            fontMetricsInt.bottom = imageBottom;
        }
        // The width is bounds.right, which equals the drawable's width only when bounds.left is 0.
        return bounds.right;
    }
}
