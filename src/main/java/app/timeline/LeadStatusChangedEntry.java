/*
 * Plain lead status change that adds nothing to LeadStatusEntry; it reports LEAD_STATUS_CHANGED
 * and dispatches to visitJoin, unlike the unqualified-reason variant.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import query.visitor.QueryVisitor;

public final class LeadStatusChangedEntry extends LeadStatusEntry {

    public LeadStatusChangedEntry(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.LEAD_STATUS_CHANGED;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitJoin(this);
    }
}
