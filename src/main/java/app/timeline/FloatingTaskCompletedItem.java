/*
 * Timeline entry for a completed task with nothing to link to. getId, getContent and getUri all
 * return null, so only the event type and the visitUnion dispatch carry information.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import query.visitor.QueryVisitor;

public final class FloatingTaskCompletedItem extends ContentEntry {
    public FloatingTaskCompletedItem(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final Long getId() {
        return null;
    }

    @Override
    public final String getContent() {
        return null;
    }

    /**
     * Always null, so code that opens entries must handle a missing Uri here.
     */
    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.TASK_COMPLETED_FLOATING;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitUnion(this);
    }
}
