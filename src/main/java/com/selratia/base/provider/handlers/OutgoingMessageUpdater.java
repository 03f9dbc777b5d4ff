/*
 * Updates the outgoing_messages row whose _id is the URI's last path segment, further narrowed by
 * any caller selection. When the values mark the message failed, it first reads the message's
 * conversation_id and loads that conversation. If the conversation names both an entity type and
 * an entity id, it deletes that entity's smart attributes rows whose resource_id matches, then
 * notifies that type's smart attributes URI. Only after this does the row update run, so the
 * cleanup happens even if the update then matches no rows.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.Conversation;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.ModelRegistry;

import java.util.ArrayList;

import cursors.ColumnReader;
import cursors.SafeCursor;
import optional.Optional;
import com.google.common.base.Objects;
import sql.ContentUpdate;
import sql.ContentDelete;
import sql.Expressions;
import sql.SqlQuery;

public final class OutgoingMessageUpdater extends BaseContentProvider.UpdateHandler {
    public final ContactTouchHandler provider;

    public OutgoingMessageUpdater(ContactTouchHandler provider) {
        this.provider = provider;
    }

    @Override
    public final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        // Objects.equal against TRUE makes a missing or null "failed" value count as not
        // failed.
        final boolean failed = Objects.equal(values.getAsBoolean("failed"), Boolean.TRUE);
        final SQLiteOpenHelper helper = provider.helper;
        // A failed message clears the entry kept for its conversation's entity and notifies observers of it.
        if (failed) {
            // conversation_id is read from outgoing_messages for the row whose _id equals the last
            // path segment, compared as text.
            final SqlQuery.FromClause messageSource = EngageValueFunction.selectColumnFrom("conversation_id", "outgoing_messages");
            final Expressions.Builder messageIdCondition = Expressions.column("_id");
            messageIdCondition.equalTo(Expressions.text(uri.getLastPathSegment()));
            final SqlQuery.SelectBuilder messageQuery = ((SqlQuery.FromClauseImpl) messageSource).builder;
            messageQuery.where(messageIdCondition, new Object[0]);
            // The first row's value is used; if the message is not found it stays absent and the
            // conversation is absent too.
            final Optional conversationId = Optional.fromNullable(messageQuery
                    .execute(helper.getWritableDatabase())
                    .mapRows(new ColumnReader("conversation_id", 2))
                    .first().orNull());

            final Optional conversation;
            if (conversationId.isPresent()) {
                final SqlQuery.FromClause conversationSource = SqlQuery.select().from("conversations");
                final Expressions.Builder conversationIdCondition = Expressions.column("id");
                conversationIdCondition.equalTo(Expressions.number((Number) conversationId.get()));
                final SqlQuery.SelectBuilder conversationQuery = ((SqlQuery.FromClauseImpl) conversationSource).builder;
                conversationQuery.where(conversationIdCondition, new Object[0]);
                final SafeCursor cursor = conversationQuery.execute(helper.getReadableDatabase());
                com.google.common.collect.FluentIterable conversations;
                try {
                    ArrayList list = new ArrayList<>();
                    // Every row is read into a Conversation through the model adapters, and the
                    // finally block closes the cursor even if reading fails.
                    for (int i = 0; cursor.moveToPosition(i); i++) {
                        list.add(ModelRegistry.adapters.fromCursor(cursor, Conversation.class));
                    }
                    conversations = com.google.common.collect.FluentIterable.from(list);
                } finally {
                    cursor.close();
                }
                conversation = Optional.fromNullable(conversations.first().orNull());
            } else {
                conversation = Optional.absent();
            }

            // Both entityType and entityId must be non-null; otherwise nothing is deleted and no
            // change is notified.
            if (conversation.isPresent() && ((Conversation) conversation.get()).entityType != null
                    && ((Conversation) conversation.get()).entityId != null) {
                final long entityId = ((Conversation) conversation.get()).entityId;
                final String entityType = ((Conversation) conversation.get()).entityType;

                final SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                final ContentDelete delete = new ContentDelete();
                // The table to delete from is picked by entity type through SmartAttributesTables.
                delete.table = SmartAttributesTables.smartAttributesTable(entityType);
                final Expressions.Builder resourceCondition = Expressions.column("resource_id");
                resourceCondition.equalTo(Expressions.number(entityId));
                final Object[] noArgs = new Object[0];
                delete.where(resourceCondition.selection(), resourceCondition.selectionArgs(noArgs));
                delete.execute(writableDatabase);

                // No observer is excluded, and false asks for no network sync.
                provider.resolver.notifyChange(SmartAttributesTables.smartAttributesUri(entityType), null, false);
            }
        }

        // The update runs on every call, failed or not, and writes all the given values, including
        // failed.
        final ContentUpdate update = new ContentUpdate();
        update.table = "outgoing_messages";
        update.where("_id=?", new String[]{uri.getLastPathSegment()});
        update.where(selection, selectionArgs);
        update.values(values);
        return update.execute(helper.getWritableDatabase());
    }
}
