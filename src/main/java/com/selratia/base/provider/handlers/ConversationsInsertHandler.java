/*
 * Inserts a conversation row and then links it to related models. The values are completed first,
 * the row goes into the conversations table, and the new row's uri is built from the returned row
 * id. That uri and the source uri are parsed into models and passed to linkResources together with
 * the note field of the request uri.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;

import cursors.ColumnReader;
import optional.Optional;
import app.relations.NoteEntityField;

/**
 * Inserts a conversation with the contact of the uri, filling in the entity, the current user and,
 * unless a device is given, the number of the first row of the calls provider.
 */
public final class ConversationsInsertHandler extends BaseContentProvider.InsertHandler {
    public final ConversationsHandler conversations;

    public ConversationsInsertHandler(ConversationsHandler conversations) {
        this.conversations = conversations;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues cv) {
        // The contact id taken from the uri is mapped to its server id before being stored.
        cv.put("entity_id",
                Long.valueOf(conversations.idMapper.toServerId(ProviderContract.ContactUris.getContactId(uri), "contacts")));
        cv.put("entity_type", ProviderContract.EntityTypes.EntityType2.CONTACT.typeLiteral);
        SessionPreferences.Provider.get();
        cv.put("user_id", Long.valueOf(SessionPreferences.getCurrentUserId()));
        // A caller-supplied device_id skips the calls lookup; the key itself is left as given.
        if (!cv.containsKey("device_id")) {
            // Reads column index 0 of the first row of the calls query; when no row comes back the
            // value is absent and user_number stays unset.
            Optional<String> number = CursorHelpers.getFirstOrAbsent(
                    conversations.resolver.query(ProviderContract.CallUris.CALLS, null, null, null, null),
                    new ColumnReader("incoming_number", 0));

            if (number.isPresent()) {
                cv.put("user_number", number.get());
            }
        }
        final long rowId =
                conversations.insertRow(
                        conversations.helper.getWritableDatabase(), cv, "conversations");
        final Uri insertedRowUri = ContentUris.withAppendedId(ProviderContract.Conversations.CONTENT_URI, rowId);
        conversations.linkResources(
                ProviderTables.modelRegistry.parse(insertedRowUri),
                ProviderTables.modelRegistry.parse(ProviderContract.getSourceUri(uri)),
                NoteEntityField.fromUri(uri));
        return insertedRowUri;
    }
}
