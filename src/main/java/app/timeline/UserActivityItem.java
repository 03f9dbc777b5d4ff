/*
 * Base for entity entries that also carry a relevance flag, computed once from two columns.
 */
package app.timeline;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

public abstract class UserActivityItem extends EntityItem {
    public final boolean isRelevant;

    public UserActivityItem(Cursor cursor) {
        super(cursor);
        // True unless is_current_user is true and viewed_at is null; is_current_user true with
        // viewed_at null gives false, while a null is_current_user gives true.
        this.isRelevant = !Boolean.TRUE.equals(CursorHelpers.getNullableBoolean(cursor, "is_current_user")) || CursorHelpers.getNullableLong(cursor, "viewed_at") != null;
    }
}
