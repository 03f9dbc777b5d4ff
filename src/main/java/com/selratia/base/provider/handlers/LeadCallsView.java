/*
 * Builds the query for a lead's calls: rows of view_call_log whose callable_type is Lead and whose
 * callable_id equals the lead's server id. That id comes from mapping the URI's local lead id
 * through the calls handler's idMapper.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import callables.CallableType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import sql.Expressions;
import sql.SqlQuery;

public final class LeadCallsView extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final CallsHandler callsHandler;

    public LeadCallsView(CallsHandler callsHandler) {
        callsHandler.super();
        this.callsHandler = callsHandler;
    }

    @Override
    public final SqlQuery.QueryBuilder buildQuery(Uri uri) {
        final SqlQuery.TableStep table = SqlQuery.select().from("view_call_log");
        final Expressions.Builder callableType = Expressions.column("callable_type");
        callableType.eq(Expressions.literal(CallableType.LEAD.getName()));
        final SqlQuery.SelectBuilder builder = ((SqlQuery.TableStepImpl) table).builder;
        builder.whereExpr(callableType, new Object[0]);
        final Expressions.Builder callableId = Expressions.column("callable_id");
        // The id is always mapped as a local id here. The lead insert route instead takes it as a
        // server id when the URI says it already is one.
        callableId.eq(Expressions.literal(callsHandler.idMapper.toServerId(ProviderContract.LeadUris2.idFromUri(uri), "leads")));
        builder.whereExpr(callableId);
        return builder;
    }
}
