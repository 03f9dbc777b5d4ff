/*
 * Returns the conversations linked to one deal. It reads them from the
 * conversations-with-associations view, matched on the deal's server id and the deal entity type.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import sql.SqlQuery;
import sql.WhereClauses;

public final class DealConversationsQueryHandler extends BaseContentProvider.QueryHandler {
    public final ConversationsHandler dataSource;

    public DealConversationsQueryHandler(ConversationsHandler conversationsHandler) {
        this.dataSource = conversationsHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        BaseContentProvider conversationsHandler = this.dataSource;
        // The URI carries a local id, while association_entity_id is matched against the id mapped
        // through the deals table.
        long idFor = conversationsHandler.idMapper.toServerId(ProviderContract.BookingInsertUri.idFrom(uri), "deals");
        SqlQuery.Builder query = ((SqlQuery.Clause) SqlQuery.select().from("view_conversations_with_associations")).builder;
        query.columns(strArr);
        // DISTINCT drops duplicate rows the view may return; the caller's projection and sort
        // order are applied as given.
        query.distinct();
        query.sortOrder = str2;
        WhereClauses.Condition entityId = WhereClauses.column("association_entity_id");
        entityId.matches(WhereClauses.value(idFor));
        query.where(entityId);
        WhereClauses.Condition entityType = WhereClauses.column("association_entity_type");
        entityType.matches(WhereClauses.literal(ProviderContract.Associations.EntityType.DEAL.typeLiteral));
        return conversationsHandler.runQuery(query.where(entityType));
    }
}
