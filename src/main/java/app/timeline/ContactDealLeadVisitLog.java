/*
 * Visit-log entry shared by contacts, deals and leads, where the caller's kind code selects the
 * event type and visitor callback.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import query.visitor.QueryVisitor;

public final class ContactDealLeadVisitLog extends VisitLogEntry {

    public final int kind;

    public ContactDealLeadVisitLog(Cursor cursor, int kind) {
        super(cursor);
        this.kind = kind;
    }

    @Override
    public final ActivityType getEventType() {
        // 0 is contact and 1 is deal; every other value, such as 2 or 7, is treated as a lead.
        switch (kind) {
            case 0: return ActivityType.CONTACT_VISIT_LOG;
            case 1: return ActivityType.DEAL_VISIT_LOG;
            default: return ActivityType.LEAD_VISIT_LOG;
        }
    }

    @Override
    public final Object accept(QueryVisitor queryVisitor) {
        // Mirrors getEventType, so kind 1 reaches visitSubtract and unknown kinds reach
        // visitSubquery.
        switch (kind) {
            case 0: return queryVisitor.visitSelect(this);
            case 1: return queryVisitor.visitSubtract(this);
            default: return queryVisitor.visitSubquery(this);
        }
    }
}
