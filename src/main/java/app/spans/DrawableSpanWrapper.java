/*
 * DrawableSpan that also stands for a contact. The bitmap supplies drawing and bounds, while a
 * SpanData built from the Contact answers the SpanItem queries by reading its public fields.
 */
package app.spans;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import chips.Contact;

public final class DrawableSpanWrapper extends DrawableSpan implements BoundedSpanItem {
    public final SpanData item;

    public DrawableSpanWrapper(final BitmapDrawable drawable, final Contact contact) {
        super(drawable);
        item = new SpanData(contact);
    }

    /**
     * Re-declared to satisfy BoundedSpanItem; it returns the drawable's bounds.
     */
    public final Rect getBounds() {
        return super.getBounds();
    }

    public final Contact getRecord() {
        return item.contact;
    }

    /**
     * The edit is stored in the SpanData, so later getDisplayName calls return it instead of the
     * address.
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

    /**
     * Always reports inactive; nothing in this class holds an active state.
     */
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
    public final String toString() {
        // Prints as "title <address text>" through SpanData.
        return item.toString();
    }
}
