/*
 * Timeline entry for a plain deal stage change. It adds no fields to DealStageChangedEntry, only
 * the DEAL_STAGE_CHANGED type and dispatch to visitMultiply.
 */
package app.timeline;

import android.database.Cursor;

import app.content.sources.ActivityType;
import query.visitor.QueryVisitor;

public final class DealStageChangedItem extends DealStageChangedEntry {
    public DealStageChangedItem(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.DEAL_STAGE_CHANGED;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitMultiply(this);
    }
}
