/*
 * File attachment entry: reads _id, file name and a DocumentType from the MIME type column;
 * subclasses expose the file name and Uri.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import app.document.DocumentType;
import com.selratia.base.util.CursorHelpers;

public abstract class FileAttachmentEntry extends FeedEntry {

    public final Long id;
    public final String fileName;
    public final DocumentType contentType;
    /** The documents that the opened list highlights: this entry's own. */
    public final java.util.List<Long> attachmentIds;

    public abstract String getFileName();

    public abstract Uri getUri();

    public FileAttachmentEntry(Cursor cursor) {
        super(cursor);
        this.id = CursorHelpers.getNullableLong(cursor, "_id");
        this.fileName = CursorHelpers.getNullableString(cursor, "file_name");
        this.contentType = DocumentType.fromMimeType(CursorHelpers.getNullableString(cursor, "content_type"));
        // Holds exactly one element; a null _id gives a one-element list containing null, not an
        // empty list.
        this.attachmentIds = java.util.Collections.singletonList(this.id);
    }
}
