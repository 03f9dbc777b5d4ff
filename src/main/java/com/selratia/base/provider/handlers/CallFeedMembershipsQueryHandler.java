/*
 * Builds the query for call feed memberships whose own id is below 0 and whose call_id refers to a
 * call with logged equal to 0. The call condition is a subquery over the calls table. The URI
 * supplies the row limit.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;

import sql.SqlQuery;
import sql.WhereClauses;

public final class CallFeedMembershipsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.CompiledQuery buildQuery(final Uri uri) {
        final SqlQuery.FromStep memberships = SqlQuery.query().from("call_feed_memberships");
        // The first condition, id < 0, is assembled as raw SQL text; the 0 is appended directly to
        // the clause's builder.
        final WhereClauses.Clause localOnly = WhereClauses.column("id");
        localOnly.op("<");
        localOnly.builder.append(Integer.valueOf(0).toString());
        final SqlQuery.SelectBuilder select = ((SqlQuery.FromStepImpl) memberships).select;
        select.where(localOnly, new Object[0]);

        final WhereClauses.Clause callId = WhereClauses.column("call_id");
        final SqlQuery.FromStep calls = EngageValueFunction.selectColumnFrom("id", "calls");
        // The inner condition for the subquery: calls whose logged column equals 0.
        final WhereClauses.Clause notLogged = WhereClauses.column("logged");
        notLogged.op("==");
        notLogged.builder.append(Integer.valueOf(0).toString());
        final SqlQuery.SelectBuilder unloggedCalls = ((SqlQuery.FromStepImpl) calls).select;
        unloggedCalls.where(notLogged, new Object[0]);
        // Ties call_id to the id subquery of unlogged calls, so only memberships of those calls
        // remain.
        callId.subquery(unloggedCalls);
        select.where(callId);

        // The row limit comes from the request URI through UriQueryUtils.
        return select.limit(UriQueryUtils.limit(uri).get());
    }

    /**
     * The qualified super call binds this inner EntityHandler to the given provider instance as
     * its enclosing object.
     */
    public CallFeedMembershipsQueryHandler(BaseContentProvider handler) {
        handler.super();
    }
}
