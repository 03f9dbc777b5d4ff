/*
 * Answers a contact's conversations URI by reading the conversations-with-messages view for that
 * contact, borrowing idMapper and runQuery from the ConversationsHandler it wraps.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class ContactConversationsHandler extends BaseContentProvider.QueryHandler {
    public final ConversationsHandler source;

    public ContactConversationsHandler(ConversationsHandler conversationsHandler) {
        this.source = conversationsHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        BaseContentProvider conversationsHandler = this.source;
        // The URI holds the contact's local id; the view's entity_id is compared with the server
        // id that idMapper maps it to.
        long contactId = conversationsHandler.idMapper.toServerId(ProviderContract.ContactUris.parseEntityId(uri), "contacts");
        SelectBuilder builder = ((SelectQuery) SqlQuery.select().fromTable("view_conversations_with_messages")).builder;
        builder.columns(projection);
        // The caller's projection and sortOrder pass through, and distinctRows drops rows that
        // repeat for that projection.
        builder.distinctRows();
        builder.sortOrder = sortOrder;
        Condition entityIdCondition = WhereClauses.column("entity_id");
        entityIdCondition.isEqualTo(WhereClauses.literal(contactId));
        builder.where(entityIdCondition);
        Condition entityTypeCondition = WhereClauses.column("entity_type");
        entityTypeCondition.isEqualTo(WhereClauses.stringLiteral(ProviderContract.Conversations.EntityType.CONTACT.typeLiteral));
        return conversationsHandler.runQuery(builder.where(entityTypeCondition));
    }
}
