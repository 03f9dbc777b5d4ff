/*
 * Timeline entry for a deal stage change that carries a loss reason. The reason is read from the
 * loss_reason_name column after the DealStageChangedLinkEntry constructor runs.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class DealLossReasonChangedItem extends DealStageChangedLinkEntry {
    public final String lossReasonName;

    public DealLossReasonChangedItem(Cursor cursor) {
        super(cursor);
        this.lossReasonName = CursorHelpers.getNullableString(cursor, "loss_reason_name");
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.DEAL_STAGE_CHANGED_WITH_LOSS_REASON;
    }

    /**
     * Returns the loss reason name read in the constructor, which is null when the column was
     * null.
     */
    @Override
    public final String getUri() {
        return this.lossReasonName;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitWindow(this);
    }
}
