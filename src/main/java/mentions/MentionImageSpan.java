package mentions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Image span that vertically centres its bitmap on the surrounding text's line instead of sitting
 * on the baseline.
 */
public final class MentionImageSpan extends ImageSpan {
    public MentionImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.text.style.DynamicDrawableSpan
    public final void draw(Canvas canvas, CharSequence text, int i10, int i11, float f10, int i12, int i13, int i14, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int i15 = fontMetricsInt.descent;
        // Moves to x, then aligns the drawable's vertical centre with the font's centre relative
        // to baseline y (i13).
        canvas.translate(f10, ((i15 - ((i15 - fontMetricsInt.ascent) / 2)) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2.0f)) + i13);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override // android.text.style.DynamicDrawableSpan
    public final int getSize(Paint paint, CharSequence text, int i10, int i11, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        // Expands line metrics so the whole bitmap fits around the text's centre; e.g. ascent -20,
        // descent 6, height 30 gives centre -7 and metrics -22 to 8.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int i12 = fontMetricsInt2.descent;
            int i13 = fontMetricsInt2.ascent;
            int i14 = bounds.bottom - bounds.top;
            int i15 = ((i12 - i13) / 2) + i13;
            int i16 = i14 / 2;
            int i17 = i15 - i16;
            fontMetricsInt.top = i17;
            fontMetricsInt.ascent = i17;
            int i18 = i15 + i16;
            fontMetricsInt.descent = i18;
            fontMetricsInt.bottom = i18;
        }
        // Width is bounds.right, which assumes bounds start at x 0.
        return bounds.right;
    }
}
