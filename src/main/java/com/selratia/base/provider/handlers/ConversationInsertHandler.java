/*
 * Inserts a conversation row for a lead. The lead id from the uri is mapped to its server id and
 * stored with the lead entity type and the current user's id. When the values carry no device_id,
 * the number of the first call log entry is added as user_number. The completed values are then
 * written to the conversations table through the shared store, and the returned uri carries the
 * new row id.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import cursors.SortOrder;
import optional.Optional;

public final class ConversationInsertHandler extends BaseContentProvider.InsertHandler {

    public final ConversationsHandler store;

    public ConversationInsertHandler(ConversationsHandler store) {
        this.store = store;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        {
            // The lead comes from the request uri, not from the caller's values: ContentValues.put
            // replaces any entity_id, entity_type or user_id the caller already set.
            long leadId = ProviderContract.LeadUris2.getLeadId(uri);
            long resourceId = store.idMapper.toServerId(leadId, "leads");
            values.put("entity_id", resourceId);
            values.put("entity_type", ProviderContract.EntityTypes.EntityType.LEAD.typeLiteral);
            Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            values.put("user_id", SessionPreferences.getCurrentUserId());

            // Only values without a device_id trigger the call log lookup. If the call log has no
            // entry, user_number is left unset rather than written as null.
            if (!values.containsKey("device_id")) {
                Uri callLogUri = ProviderContract.CallUris.CALLS;
                // number of the first call log entry, if any
                Optional<?> userNumber = CursorHelpers.mapFirstOrAbsent(store.resolver.query(callLogUri, null, null, null, null),
                        new SortOrder("incoming_number", 0));
                if (userNumber.isPresent()) {
                    values.put("user_number", (String) userNumber.get());
                }
            }
        }
        SQLiteDatabase db = store.helper.getWritableDatabase();
        long id = store.insertRow(db, values, "conversations");
        return ContentUris.withAppendedId(ProviderContract.EntityTypes.CONTENT_URI, id);
    }
}
