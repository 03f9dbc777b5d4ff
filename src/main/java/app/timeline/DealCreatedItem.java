/*
 * Timeline entry for a newly created deal that reports DEAL_CREATED and dispatches visitors to
 * visitFilter. Its public dealName, dealId and isNew fields are not set by the constructor and
 * keep their defaults until assigned.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import query.visitor.QueryVisitor;

public final class DealCreatedItem extends FeedEntry {
    public String dealName;
    public Long dealId;
    public boolean isNew;

    public DealCreatedItem(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.DEAL_CREATED;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitFilter(this);
    }
}
