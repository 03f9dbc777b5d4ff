/*
 * Lead-creation entry whose local id and name are mutable fields the constructor does not set; it
 * reports LEAD_CREATED and dispatches to visitOr.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import query.visitor.QueryVisitor;

public final class LeadCreatedEntry extends FeedEntry {

    public Long localId;

    public String name;

    public LeadCreatedEntry(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.LEAD_CREATED;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitOr(this);
    }
}
