/*
 * Base for feed entries with a text body, reading the row's _id and content columns; subclasses
 * expose them through getId, getContent and a target Uri.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.util.CursorHelpers;

public abstract class ContentEntry extends FeedEntry {

    public final Long id;
    public final String content;

    public abstract String getContent();

    public abstract Long getId();

    public abstract Uri getUri();

    public ContentEntry(Cursor cursor) {
        super(cursor);
        this.id = CursorHelpers.getNullableLong(cursor, "_id");
        this.content = CursorHelpers.getNullableString(cursor, "content");
    }
}
