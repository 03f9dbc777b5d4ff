/*
 * Base for lead status entries, reading header, _id and name from the row.
 */
package app.timeline;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

public abstract class LeadStatusEntry extends FeedEntry {

    public final String header;
    public final long id;
    public final String name;

    public LeadStatusEntry(Cursor cursor) {
        super(cursor);
        this.header = CursorHelpers.getNullableString(cursor, "header");
        // _id must be non-null, as its boxed value is unboxed into the long field.
        this.id = CursorHelpers.getNullableLong(cursor, "_id");
        this.name = CursorHelpers.getNullableString(cursor, "name");
    }
}
