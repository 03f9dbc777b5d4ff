/*
 * Answers conversation queries for one lead by reading the view_conversations_with_messages view.
 * It keeps distinct rows whose entity_id is the lead's server id and whose entity_type is the lead
 * type literal. The caller's projection and sort order pass through; the selection string and its
 * arguments are never applied.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ConversationsQuery extends BaseContentProvider.QueryHandler {

    public final ConversationsHandler store;

    public ConversationsQuery(ConversationsHandler store) {
        this.store = store;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String s, String[] selectionArgs, String sortOrder) {
        long id = ProviderContract.LeadUris2.getLeadId(uri);
        // ConversationInsertHandler stores the mapped server id in entity_id, so the uri's local
        // lead id is mapped the same way before it is compared.
        long resourceId = store.idMapper.toServerId(id, "leads");

        SqlQuery.SelectBuilder builder = ((SqlQuery.SourceBuilderImpl) SqlQuery.select()
                .from("view_conversations_with_messages")).builder;
        builder.columns(projection);
        builder.distinct();
        builder.sortOrder = sortOrder;
        WhereClauses.Criterion entityId = WhereClauses.unqualifiedColumn("entity_id");
        entityId.equalTo(WhereClauses.longLiteral(resourceId));
        builder.where(entityId);
        WhereClauses.Criterion entityType = WhereClauses.unqualifiedColumn("entity_type");
        entityType.equalTo(WhereClauses.stringLiteral(ProviderContract.EntityTypes.EntityType.LEAD.typeLiteral));
        return store.runQuery(builder.where(entityType));
    }
}
