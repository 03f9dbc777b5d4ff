/*
 * Timeline entry for a task completed on a deal. getId, getContent and getUri all derive from
 * dealId and dealName, which the constructor leaves null until assigned.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import query.visitor.QueryVisitor;

public final class DealTaskCompletedItem extends ContentEntry {
    public String dealName;
    public Long dealId;

    public DealTaskCompletedItem(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final Long getId() {
        return this.dealId;
    }

    @Override
    public final String getContent() {
        return this.dealName;
    }

    @Override
    public final Uri getUri() {
        // Uses BookingInsertUri, the deal link builder shared with the other deal entries.
        return ProviderContract.BookingInsertUri.buildUri(this.dealId);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.TASK_COMPLETED_FOR_DEAL;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitAlias(this);
    }
}
