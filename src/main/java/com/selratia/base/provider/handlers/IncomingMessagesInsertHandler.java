/*
 * Inserts incoming messages without duplicating a live row. A match on android_local_id, or
 * failing that on a non-null checksum, is updated in place through upsert. Only when neither finds
 * a row is a new one inserted. Each path returns the IncomingMessage URI for the resulting row id.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.IncomingMessage;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.CursorHelpers;
import cursors.CursorValues;

public final class IncomingMessagesInsertHandler extends BaseContentProvider.InsertHandler {

    public final BaseContentProvider provider;

    public IncomingMessagesInsertHandler(BaseContentProvider provider) {
        this.provider = provider;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values.containsKey("android_local_id")) {
            final sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) sql.SqlQuery.select().from("incoming_messages")).builder;
            query.expression("_id");
            query.whereRaw("android_local_id= ?", new String[]{values.getAsString("android_local_id")});
            // Only rows whose deleted_flag is not 1 count; in SQL a NULL deleted_flag also fails
            // <> 1, so such rows are skipped as well.
            final Long rowId = (Long) CursorValues.lookupValue("_id", query.whereRaw("deleted_flag <> 1").limit(1).query(provider.openHelper.getReadableDatabase()), null);

            // E.g. if row 12 already holds the same android_local_id, the values are written to
            // row 12 and the checksum lookup is never reached.
            if (rowId != null) {
                return ProviderTables.modelRegistry.builderFor(IncomingMessage.class).withId(BaseContentProvider.upsert(values, provider.openHelper.getWritableDatabase(), rowId, "incoming_messages")).build();
            }
        }

        // The key alone is not enough here: a checksum that is present but null is not used for
        // matching.
        if (values.containsKey("checksum") && values.get("checksum") != null) {
            final sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) sql.SqlQuery.select().from("incoming_messages")).builder;
            query.expression("_id");
            query.whereRaw("checksum= ?", new String[]{values.getAsString("checksum")});
            final Long rowId = (Long) CursorValues.lookupValue("_id", query.whereRaw("deleted_flag <> 1").limit(1).query(provider.openHelper.getReadableDatabase()), null);

            if (rowId != null) {
                return ProviderTables.modelRegistry.builderFor(IncomingMessage.class).withId(BaseContentProvider.upsert(values, provider.openHelper.getWritableDatabase(), rowId, "incoming_messages")).build();
            }
        }

        return ProviderTables.modelRegistry.builderFor(IncomingMessage.class).withId(provider.insertRow(provider.openHelper.getWritableDatabase(), values, "incoming_messages")).build();
    }
}
