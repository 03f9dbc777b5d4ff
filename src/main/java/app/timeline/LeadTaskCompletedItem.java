/*
 * Timeline entry for a task completed on a lead. getId, getContent and getUri derive from
 * relatedId and relatedName, public fields that the constructor leaves null until assigned.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import query.visitor.QueryVisitor;

public final class LeadTaskCompletedItem extends ContentEntry {
    public String relatedName;
    public Long relatedId;

    public LeadTaskCompletedItem(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final Long getId() {
        return this.relatedId;
    }

    @Override
    public final String getContent() {
        return this.relatedName;
    }

    @Override
    public final Uri getUri() {
        // Built with LeadUris2, the same builder as the other lead entries.
        return ProviderContract.LeadUris2.buildUri(this.relatedId);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.TASK_COMPLETED_FOR_LEAD;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitSort(this);
    }
}
