/*
 * Lead status change that also carries the unqualified reason, which may be null; it reports
 * LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON and dispatches to visitParam.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class LeadUnqualifiedStatusEntry extends LeadStatusEntry {

    public final String unqualifiedReason;

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitParam(this);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON;
    }

    public LeadUnqualifiedStatusEntry(Cursor cursor) {
        super(cursor);
        // Only this subclass reads unqualified_reason, after the base fields.
        this.unqualifiedReason = CursorHelpers.getNullableString(cursor, "unqualified_reason");
    }
}
