/*
 * Serves a conversation's messages from all_messages, applying the caller's projection, selection
 * and sort plus a fixed conversation_id filter. When the URI has a mark_as_read parameter,
 * unviewed incoming messages of that conversation are first stamped as viewed and modified in a
 * single update. Observers of the URI are notified only if that update changed rows. The query
 * itself goes through the touch handler's runQuery.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.api.model.Conversation;
import com.selratia.base.provider.IdMapper;
import com.selratia.base.provider.ProviderTables;

import sql.ContentUpdate;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ConversationMessagesQueryHandler extends BaseContentProvider.QueryHandler {

    public final ContactTouchHandler contactsHandler;

    public ConversationMessagesQueryHandler(ContactTouchHandler h) {
        contactsHandler = h;
    }

    @Override
    public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final IdMapper idMapper = contactsHandler.idMapper;
        // The conversation id from the URI passes through toServerId for conversations. That one
        // value filters both the read-marking update and the message query.
        final long modelLocalId = idMapper.toServerId(ProviderTables.modelRegistry.getId(uri, Conversation.class), "conversations");
        // Only the parameter's presence is tested, so mark_as_read=0 or an empty value also marks
        // messages as read.
        final boolean markAsRead = uri.getQueryParameter("mark_as_read") != null;

        if (markAsRead) {
            final ContentUpdate contentUpdate = new ContentUpdate();
            contentUpdate.table = "incoming_messages";
            contentUpdate.set(System.currentTimeMillis(), "viewed_at");
            contentUpdate.set(1, "modified_flag");
            contentUpdate.where("conversation_id=?", new Long[]{modelLocalId});
            // The IS NULL condition keeps the first viewing time and leaves messages that were
            // already viewed untouched.
            contentUpdate.where("viewed_at IS NULL");
            final int batchRowsModified = contentUpdate.execute(contactsHandler.helper.getWritableDatabase());
            // A second pass finds no unviewed rows, so a query run again because of this
            // notification does not notify again.
            if (batchRowsModified > 0) {
                contactsHandler.resolver.notifyChange(uri, null, false);
            }
        }

        // The caller's projection, sort order and selection with its arguments are taken as given.
        // The conversation_id condition is added alongside them.
        final SqlQuery.SelectBuilder select = ((SqlQuery.FromStepImpl) SqlQuery.query().from("all_messages")).select;
        select.project(projection);
        select.endColumns();
        select.orderByClause = sortOrder;
        select.selection(selection, selectionArgs);
        final WhereClauses.Clause conversationId = WhereClauses.column("conversation_id");
        conversationId.equalTo(WhereClauses.literal(modelLocalId));
        return contactsHandler.runQuery(select.where(conversationId));
    }

}
