/*
 * Lists the non-deleted deals linked to one call. Deals are joined to call_associations rows whose
 * entity type is the deal type, with deleted_flag == 0 required on both sides. The rows are then
 * narrowed to the call whose local id sits in the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.SqlBuilderBase;
import sql.WhereClauses;

public final class DealCallAssociationsHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final DealsContentHandler dealsHandler;

    public DealCallAssociationsHandler(DealsContentHandler dealsHandler) {
        dealsHandler.super();
        this.dealsHandler = dealsHandler;
    }

    @Override
    public final SqlCompiledQuery buildQuery(Uri uri) {
        JoinRef callAssociationsJoin = ((SelectQuery) ((SqlBuilderBase) SqlQuery.select().columns())
                .allColumnsOf("deals").from("deals")).builder.join("call_associations");
        WhereClauses.Clause joinCondition = DispatchFunction.buildQueryWithColumns("deals", "id", "==",
                "call_associations", "entity_id");
        joinCondition.op("AND");
        joinCondition.column("call_associations", "entity_type");
        joinCondition.op("==");
        joinCondition.value(ProviderContract.EntityType.DEAL.toValue());
        joinCondition.op("AND");
        joinCondition.column("call_associations", "deleted_flag");
        joinCondition.op("==");
        // The zero is written straight into the clause's SQL text rather than through value(), so
        // it appears inline instead of as a bound argument. sql keeps the clause buffer, so the
        // second zero, appended later, lands after the deals.deleted_flag operator.
        String notDeleted = Integer.valueOf(0).toString();
        StringBuilder sql = joinCondition.sql.append(notDeleted);
        joinCondition.op("AND");
        joinCondition.column("deals", "deleted_flag");
        joinCondition.op("==");
        sql.append(Integer.valueOf(0).toString());
        JoinBuilder joinBuilder = (JoinBuilder) callAssociationsJoin;
        joinBuilder.on(joinCondition, new Object[0]);
        // Path segment 1 must be a numeric local call id, mapped to the server id that call_id
        // holds; e.g. segment "42" becomes toServerId(42, "calls"). With fewer than two segments,
        // or a non-numeric one, this throws.
        Long[] callIds = {dealsHandler.idMapper.toServerId(Long.parseLong(uri.getPathSegments().get(1)), "calls")};
        SelectBuilder builder = joinBuilder.builder;
        builder.whereRaw("call_associations.call_id=?", callIds);
        return builder;
    }

}
