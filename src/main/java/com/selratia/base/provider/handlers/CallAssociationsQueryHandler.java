/*
 * Builds the query for one call's associations: every call_associations row whose call_id equals
 * the server id mapped from the call's local id in the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import sql.SqlQuery;
import sql.WhereClauses;

public final class CallAssociationsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final BaseContentProvider handler;

    public CallAssociationsQueryHandler(BaseContentProvider handler) {
        handler.super();
        this.handler = handler;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.FromResult from = SqlQuery.select().from("call_associations");
        WhereClauses.Condition condition = WhereClauses.column("call_id");
        // The server id goes into the SQL as a literal, which is why the argument array passed to
        // where is empty.
        condition.equalTo(WhereClauses.literal(handler.idMapper.toServerId(ProviderContract.CallContract.idFromUri(uri), "calls")));
        Object[] args = new Object[0];
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectStep) from).builder;
        builder.where(condition, args);
        return builder;
    }
}
