/*
 * Invisible span that attaches a contact's SpanData to text. It takes zero width, leaves the font
 * metrics untouched and draws nothing. SpanItem queries are answered from the SpanData fields in
 * the same way as DrawableSpanWrapper, and the bounds are always an empty rectangle.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import chips.Contact;

public final class SpanWrapper extends ReplacementSpan implements BoundedSpanItem {
    public final SpanData item;

    public SpanWrapper(final Contact contact) {
        item = new SpanData(contact);
    }

    public final Rect getBounds() {
        // Each call returns a new empty Rect, so a caller that changes it affects nothing else.
        return new Rect(0,0,0,0);
    }

    public final Contact getRecord() {
        return item.contact;
    }

    /**
     * The edit goes to the SpanData, so getDisplayName reflects it afterwards.
     */
    public final void setEditedValue(String editedValue) {
        item.setEditedValue(editedValue);
    }

    public final long getOrder() {
        return item.order;
    }

    public final String getDisplayName() {
        return item.getDisplayName();
    }

    public final boolean isActive() {
        return false;
    }

    public final String getLabel() {
        return item.label;
    }

    public final CharSequence getValue() {
        return item.text;
    }

    public final long getRevision() {
        return item.revision;
    }

    public final Long getBadgeCount() {
        return item.badgeCount;
    }

    @Override
    public final int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fontMetrics) {
        // Returning zero width without touching fontMetrics means the covered characters take no
        // space and leave line height unchanged.
        return 0;
    }

    @Override
    public final void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) { }
}
