/*
 * Image span that measures its drawable, shrinks images wider than a given maximum, and reports
 * the image height as the line's ascent so the image sits on the baseline.
 */
package richtext;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class ResizableImageSpan extends ImageSpan {
    public WeakReference<Drawable> drawableRef;
    public final int maxWidth;

    public ResizableImageSpan(Drawable drawable, String source, int maxWidth) {
        super(drawable, source);
        this.maxWidth = maxWidth;
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The drawable is held weakly and is fetched again from getDrawable whenever the reference
        // has been cleared.
        Drawable drawable = this.drawableRef != null ? this.drawableRef.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            this.drawableRef = new WeakReference<>(drawable);
        }
        Rect bounds;
        if (drawable != null && drawable.getIntrinsicWidth() != 0) {
            // Scales wide drawables down to the maximum width, keeping the aspect ratio
            if (drawable.getIntrinsicWidth() > this.maxWidth) {
                // Example: an 800x600 image with maxWidth 400 gets bounds of 400x300; integer
                // division rounds the height down.
                drawable.setBounds(0, 0, this.maxWidth, drawable.getIntrinsicHeight() * this.maxWidth / drawable.getIntrinsicWidth());
            }
            bounds = drawable.getBounds();
        } else {
            bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        if (fontMetricsInt != null) {
            // The ascent is the negated image height and the descent is zero, so the line grows
            // upward to fit the image.
            fontMetricsInt.ascent = -bounds.bottom;
            fontMetricsInt.descent = 0;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = 0;
        }
        // The reported width is the right edge of the bounds.
        return bounds.right;
    }
}
