/*
 * Base for cursor-backed entries: reads feed_date and the owner and creator names into
 * TimelineEntry, then keeps the cursor and the row's "id" column.
 */
package app.timeline;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.util.CursorHelpers;

public abstract class FeedEntry extends TimelineEntry {

    public final Cursor cursor;
    public final long id;

    public FeedEntry(Cursor cursor) {
        // A null cursor throws here, in the super arguments, before the check below runs.
        super(cursor.getLong(cursor.getColumnIndexOrThrow("feed_date")), CursorHelpers.getStringOrNull(cursor, "owner_name"), CursorHelpers.getStringOrNull(cursor, "creator_name"));
        int idColumn;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        this.cursor = cursor;
        // Subclasses that read "_id" declare their own id field, which hides this one.
        idColumn = cursor.getColumnIndexOrThrow("id");
        this.id = cursor.getLong(idColumn);
    }
}
