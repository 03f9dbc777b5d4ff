/*
 * Timeline entry for a document added to a contact. After the FileAttachmentEntry constructor
 * runs, it reads the contact id and file name from the current cursor row. Its link points to the
 * contact's Uri, and visitors dispatch to it through visitReference.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.ActivityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import query.visitor.QueryVisitor;

public final class ContactDocumentAddedItem extends FileAttachmentEntry {

    public final Long id;
    public final String name;

    public ContactDocumentAddedItem(Cursor cursor) {
        super(cursor);
        // Both values come back null when their columns are null, and getUri then passes that null
        // id to ContactUris.buildUri.
        this.id = CursorHelpers.getNullableLong(cursor, "local_contact_id");
        this.name = CursorHelpers.getNullableString(cursor, "name");
    }

    @Override
    public final ActivityType getEventType() {
        return ActivityType.DOCUMENT_ADDED_FOR_CONTACT;
    }

    @Override
    public final String getFileName() {
        return this.name;
    }

    @Override
    public final Uri getUri() {
        return ProviderContract.ContactUris.buildUri(this.id);
    }

    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        return queryVisitor.visitReference(this);
    }
}
