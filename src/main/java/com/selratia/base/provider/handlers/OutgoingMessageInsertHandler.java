/*
 * Inserts outgoing message rows while folding duplicates into an existing row. It first looks for
 * a non-deleted row with the same android_local_id and, if one is found, overwrites it through
 * upsert with modified_flag set to 1. Otherwise it looks for a non-deleted row with the same
 * non-null checksum and upserts that row as it stands. Only when neither match exists does it
 * refresh the conversation's touch stats (for syncing uris) and insert a new row. Each path
 * returns the uri of the row it wrote.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.UriQueryUtils;
import app.telderen.fetchers.ValueMapper;
import sql.SqlQuery;

public final class OutgoingMessageInsertHandler extends BaseContentProvider.InsertHandler {
    public final ContactTouchHandler provider;

    public OutgoingMessageInsertHandler(ContactTouchHandler contactTouchHandler) {
        super();
        this.provider = contactTouchHandler;
    }

    @Override // com.selratia.base.provider.handlers.HandlerContentProvider.InsertHandler
    public final Uri insert(Uri uri, ContentValues values) {
        // A local id that matches no row falls through to the checksum check instead of inserting
        // at once.
        if (values.containsKey("android_local_id")) {
            SQLiteOpenHelper sQLiteOpenHelper = this.provider.database;
            SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) SqlQuery.select().from("outgoing_messages")).builder;
            builder.column("_id");
            builder.where("android_local_id= ?", new String[]{values.getAsString("android_local_id")});
            // The test deleted_flag <> 1 skips deleted rows, and under SQL rules it also skips
            // rows whose deleted_flag is NULL. limit(1) takes a single match when several rows
            // share the local id.
            Long l = (Long) ValueMapper.lookupValue("_id", builder.where("deleted_flag <> 1").limit(1).execute(sQLiteOpenHelper.getReadableDatabase()), null);
            if (l != null) {
                // Only this path sets modified_flag to 1; a checksum match keeps whatever flag the
                // incoming values carry.
                values.put("modified_flag", Integer.valueOf(1));
                return ProviderContract.outgoingMessages.uriForRow(BaseContentProvider.upsert(values, sQLiteOpenHelper.getWritableDatabase(), l, "outgoing_messages"));
            }
        }
        // A checksum key that is present but null skips this lookup, so null checksums never merge
        // rows.
        if (values.containsKey("checksum") && values.get("checksum") != null) {
            SQLiteOpenHelper sQLiteOpenHelper2 = this.provider.database;
            SqlQuery.SelectBuilder builder2 = ((SqlQuery.SelectQuery) SqlQuery.select().from("outgoing_messages")).builder;
            builder2.column("_id");
            builder2.where("checksum= ?", new String[]{values.getAsString("checksum")});
            Long l2 = (Long) ValueMapper.lookupValue("_id", builder2.where("deleted_flag <> 1").limit(1).execute(sQLiteOpenHelper2.getReadableDatabase()), null);
            if (l2 != null) {
                return ProviderContract.outgoingMessages.uriForRow(BaseContentProvider.upsert(values, sQLiteOpenHelper2.getWritableDatabase(), l2, "outgoing_messages"));
            }
        }
        if (UriQueryUtils.shouldSync(uri)) {
            ContactTouchHandler contactTouchHandler = this.provider;
            // conversation_id from the values goes through idMapper.toLocalId for conversations,
            // and the stats are refreshed before the new row is written.
            ContactTouchHandler.refreshTouchStats(contactTouchHandler, contactTouchHandler.idMapper.toLocalId(values.getAsLong("conversation_id"), "conversations"));
        }
        SQLiteOpenHelper sQLiteOpenHelper3 = this.provider.database;
        return ProviderContract.outgoingMessages.uriForRow(this.provider.insertRow(sQLiteOpenHelper3.getWritableDatabase(), values, "outgoing_messages"));
    }
}
