/*
 * Contact-creation feed entry; its contact id, flags and name are mutable fields the constructor
 * leaves unset, so they start null or false until a caller assigns them. It dispatches to
 * visitCall.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import query.visitor.QueryVisitor;

public final class ContactCreatedEntry extends FeedEntry {

    public Long contactId;

    public boolean isPrimary;

    public boolean isVerified;

    public String name;

    public ContactCreatedEntry(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.CONTACT_CREATED;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitCall(this);
    }
}
