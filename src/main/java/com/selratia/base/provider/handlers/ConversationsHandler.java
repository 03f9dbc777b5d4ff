/*
 * A table handler for conversations with two helpers. loadConversations reads conversations rows
 * by local _id, maps each through the shared ModelRegistry adapters and returns the first as an
 * Optional. linkResources loads the related entity keys for a list and inserts one
 * ConversationFeedMembership row under the parent request for each key. Each of these rows records
 * the resource's id and type.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.api.model.Conversation;
import com.selratia.base.api.model.ConversationFeedMembership;
import com.selratia.base.provider.ProviderTables;

import java.util.AbstractList;
import java.util.ArrayList;

import contentops.ContentInsertBuilder;
import contentops.ContentBuilderFactory;
import contentops.ContentValuesHelper;
import cursors.SafeCursor;
import optional.Optional;
import app.adapters.DispatchFunction;
import app.relations.EntityKey;
import app.relations.RelatedEntityLoader;
import sql.SqlQuery;
import sql.WhereClauses;
import provider.ChangeUriResolver;

import provider.ModelRegistry;
import provider.UriRequest;

public final class ConversationsHandler extends BaseTableHandler {
    public ConversationsHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }

    public static Optional<Conversation> loadConversations(long id, SQLiteDatabase database) {
        SqlQuery.FromResult from = SqlQuery.select().from("conversations");
        WhereClauses.Condition condition = WhereClauses.column("_id");
        condition.equalTo(WhereClauses.literal(id));
        int position = 0;
        Object[] args = new Object[0];
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectStep) from).builder;
        builder.where(condition, args);
        // The cursor is closed in the finally block, even when mapping a row throws.
        SafeCursor cursor = builder.query(database);
        com.google.common.collect.FluentIterable conversations;
        try {
            ArrayList list = new ArrayList<>();
            // The loop stops when moveToPosition fails past the last row. Every matching row is
            // mapped, although only the first is returned.
            for (; cursor.moveToPosition(position); position++) {
                list.add(com.selratia.base.util.ModelRegistry.adapters.fromCursor(cursor, Conversation.class));
            }
            conversations = com.google.common.collect.FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        // first() is absent when the cursor had no rows, so the result is an empty Optional.
        return Optional.fromNullable((Conversation) conversations.first().orNull());
    }

    /**
     * request is the parent the membership rows are built under; relatedRequest is what
     * RelatedEntityLoader loads against the list.
     */
    public final void linkResources(UriRequest request, UriRequest relatedRequest, AbstractList list) {
        ContentResolver resolver;
        // The handler's resolver both loads the related keys and performs every insert below.
        for (EntityKey key : (com.google.common.collect.ImmutableSet<EntityKey>) new RelatedEntityLoader(resolver = this.resolver).loadRelated(list, relatedRequest)) {
            // A fresh builder is made for each key, as a child of request.
            ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(((ProviderTables.indexLookup.builderFor(ConversationFeedMembership.class))
                    .childOf(request)).build());
            Long entityId = key.entityId;
            ContentValues values = insertBuilder.values;
            ContentValuesHelper.put(values, entityId, "resource_id");
            ContentValuesHelper.put(values, key.entityType, "resource_type");
            // Each key is written with its own insert through the resolver.
            insertBuilder.insert(resolver);
        }
    }
}
