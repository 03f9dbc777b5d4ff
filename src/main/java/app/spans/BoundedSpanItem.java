/*
 * SpanItem that can also report the rectangle it occupies when drawn.
 */
package app.spans;

import android.graphics.Rect;

public interface BoundedSpanItem extends SpanItem {
    Rect getBounds();
}
