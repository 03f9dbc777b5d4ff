/*
 * Timeline entry for a task completed on a contact. The id, content and Uri all come from the
 * contactId and contactName fields. The constructor does not set these fields, so they stay null
 * until assigned.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import query.visitor.QueryVisitor;

public final class ContactTaskCompletedItem extends ContentEntry {
    /**
     * Public and mutable; getContent and getUri read these fields as they stand at call time.
     */
    public String contactName;
    public Long contactId;

    public ContactTaskCompletedItem(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final Long getId() {
        return this.contactId;
    }

    @Override
    public final String getContent() {
        return this.contactName;
    }

    @Override
    public final Uri getUri() {
        return ProviderContract.ContactUris.buildUri(this.contactId);
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.TASK_COMPLETED_FOR_CONTACT;
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitOrder(this);
    }
}
