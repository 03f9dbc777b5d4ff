/*
 * Inserts an outgoing message into the conversation that the URI names. It reads the
 * conversation's local id from the URI and stores that conversation's server id and the current
 * time in the caller's ContentValues as conversation_id and local_sent_at. When the URI asks for a
 * sync, it refreshes touch stats. It then inserts the row into outgoing_messages and notifies
 * observers of the new row's URI.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Conversation;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;

public final class ConversationMessageInsertHandler extends BaseContentProvider.InsertHandler {
    /**
     * Supplies the database helper, id mapper and content resolver used by insert, and is the
     * target passed to refreshTouchStats.
     */
    public final ContactTouchHandler provider;

    public ConversationMessageInsertHandler(ContactTouchHandler contactTouchHandler) {
        this.provider = contactTouchHandler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        Uri entityTypesUri = ProviderContract.EntityTypes.CONTENT_URI;
        Uri contentUri = ProviderContract.CONTENT_URI;
        // Local conversation id parsed from the URI; it is converted to a server id before it is
        // stored.
        long longValue = ProviderTables.modelRegistry.getId(uri, Conversation.class);
        ContactTouchHandler contactTouchHandler = this.provider;
        contentValues.put("conversation_id", Long.valueOf(contactTouchHandler.idMapper.toServerId(longValue, "conversations")));
        contentValues.put("local_sent_at", Long.valueOf(System.currentTimeMillis()));
        // Touch stats are refreshed only when the URI's query asks for a sync; the insert happens
        // either way.
        if (UriQueryUtils.shouldSync(uri)) {
            ContactTouchHandler.refreshTouchStats(contactTouchHandler, longValue);
        }
        Uri withId = ProviderContract.OutgoingMessages.withId(contactTouchHandler.insertRow(contactTouchHandler.databaseHelper.getWritableDatabase(), contentValues, "outgoing_messages"));
        // A null observer and syncToNetwork false notify local observers without requesting a
        // network sync.
        contactTouchHandler.contentResolver.notifyChange(withId, null, false);
        return withId;
    }
}
