/*
 * Builds the entity query for recent providers: recent_providers joined to providers where
 * recent_providers.provider_id matches providers.id, returned as the join builder.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import conditions.ColumnConditions;
import sql.SqlQuery.SelectBuilder.AllColumns;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

public final class RecentProvidersQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public RecentProvidersQuery(BaseContentProvider p) {
        // The qualified super call binds this inner handler to the provider p.
        p.super();
    }

    @Override
    public sql.SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        final sql.SqlQuery.JoinRef providersJoin = ((sql.SqlQuery.SelectQuery) ((AllColumns) sql.SqlQuery.select().as()).as("providers").from("recent_providers")).builder
                .join("providers");
        final sql.WhereClauses.Condition providerCondition = ColumnConditions.buildQueryWithColumns("recent_providers", "provider_id", "==", "providers", "id");
        final JoinBuilder join = (JoinBuilder) providersJoin;
        join.onWithArgs(providerCondition, new Object[0]);
        return join;
    }
}
