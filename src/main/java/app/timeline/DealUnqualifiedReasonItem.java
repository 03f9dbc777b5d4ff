/*
 * Timeline entry for a deal stage change that carries an unqualified reason. The reason is read
 * from unqualified_reason_name after the DealStageChangedLinkEntry constructor runs. It mirrors
 * the loss-reason entry except for the column, event type and visitor method.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class DealUnqualifiedReasonItem extends DealStageChangedLinkEntry {
    public final String unqualifiedReasonName;

    public DealUnqualifiedReasonItem(Cursor cursor) {
        super(cursor);
        this.unqualifiedReasonName = CursorHelpers.getNullableString(cursor, "unqualified_reason_name");
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.DEAL_STAGE_CHANGED_WITH_UNQUALIFIED_REASON;
    }

    /**
     * Returns the reason name read in the constructor, which is null when the column was null.
     */
    @Override
    public final String getUri() {
        return this.unqualifiedReasonName;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitValue(this);
    }
}
