/*
 * Timeline entry for a document added to a lead. After the FileAttachmentEntry constructor runs,
 * it reads local_lead_id and the header column from the cursor row. Its link points to the lead
 * through LeadUris2.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class LeadDocumentAddedItem extends FileAttachmentEntry {

    public final Long id;
    public final String name;

    public LeadDocumentAddedItem(Cursor cursor) {
        super(cursor);
        this.id = CursorHelpers.getNullableLong(cursor, "local_lead_id");
        // The file name comes from the "header" column here, not from "name" as in the contact and
        // deal document entries.
        this.name = CursorHelpers.getNullableString(cursor, "header");
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.DOCUMENT_ADDED_FOR_LEAD;
    }

    @Override
    public final String getFileName() {
        return this.name;
    }

    @Override
    public final Uri getUri() {
        return ProviderContract.LeadUris2.buildUri(this.id);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitHaving(this);
    }
}
