/*
 * Timeline entry for a document added to a deal. After the FileAttachmentEntry constructor runs,
 * it reads local_deal_id and name from the cursor row. It returns the name as the file name and
 * builds the deal link with BookingInsertUri.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class DealDocumentAddedItem extends FileAttachmentEntry {

    public final Long id;
    public final String name;

    public DealDocumentAddedItem(Cursor cursor) {
        super(cursor);
        this.id = CursorHelpers.getNullableLong(cursor, "local_deal_id");
        this.name = CursorHelpers.getNullableString(cursor, "name");
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.DOCUMENT_ADDED_FOR_DEAL;
    }

    @Override
    public final String getFileName() {
        return this.name;
    }

    @Override
    public final Uri getUri() {
        // The deal link uses BookingInsertUri, the same builder as the other deal entries.
        return ProviderContract.BookingInsertUri.buildUri(this.id);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitField(this);
    }
}
