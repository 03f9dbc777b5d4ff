/*
 * Guava function that turns the current cursor row of the actionable-status query into an
 * UnreadCountsAttributeData value.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Function;

import app.filters.UnreadCountsAttributeData;

public final class ActionableItemMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Arguments go in the constructor's order: unread messages, unread email, overdue tasks,
        // missed calls, then a HybridId from the local _id and remote id, then the resource-type
        // alias selected by ActionableStatusFetcher.addCondition.
        return new UnreadCountsAttributeData(CursorHelpers.getNullableInt(cursor, ActionableStatusFetcher.unreadMessageValueField.sql()), CursorHelpers.getNullableInt(cursor, ActionableStatusFetcher.unreadEmailValueField.sql()), CursorHelpers.getNullableInt(cursor, ActionableStatusFetcher.overdueTaskValueField.sql()), CursorHelpers.getNullableInt(cursor, ActionableStatusFetcher.missedCallsValueField.sql()), new HybridId(CursorHelpers.getNullableLong(cursor, "_id"), CursorHelpers.getNullableLong(cursor, "id")), CursorHelpers.getString(cursor, "ActionableStatusFetcher_resource_type"));
    }
}
