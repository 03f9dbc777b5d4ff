/*
 * Returns the outcome recorded for one call: call_outcomes rows are joined to calls on
 * calls.outcome_id, the join is limited to the call whose _id is in the URI, and that select is
 * wrapped as a subquery so the caller's selection filters its result.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import sql.SqlQuery;
import sql.WhereClauses;

public final class CallOutcomesQuery extends BaseContentProvider.QueryHandler {

    public final PlainTableHandler provider;

    public CallOutcomesQuery(PlainTableHandler provider) {
        this.provider = provider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlQuery.Join callsJoin = ((SqlQuery.FromImpl) ((SqlQuery.SelectBuilder.AllColumns) SqlQuery.select().allColumns())
                .of("call_outcomes").from("call_outcomes")).builder.join("calls");
        WhereClauses.Builder outcomeMatch = WhereClauses.qualifiedColumn("call_outcomes", "id");
        // eq with a qualified column compares two columns, not a column against a value.
        outcomeMatch.eq(WhereClauses.qualifiedColumn("calls", "outcome_id"));
        final SqlQuery.SelectBuilder.JoinImpl selectBuilder = (SqlQuery.SelectBuilder.JoinImpl) callsJoin;
        selectBuilder.on(outcomeMatch, new Object[0]);
        WhereClauses.Builder callMatch = WhereClauses.qualifiedColumn("calls", "_id");
        callMatch.operator("==");
        Long callId = ProviderContract.Calls.getId(uri);
        // The call id becomes a second ON condition of the same join; if getId returned null,
        // toString would throw NullPointerException.
        callMatch.sql.append(callId.toString());
        selectBuilder.on(callMatch);

        final SqlQuery.SelectBuilder callsBuilder =
                ((SqlQuery.FromImpl) SqlQuery.select().selectFrom(selectBuilder.builder.build())).builder;
        callsBuilder.where(selection, selectionArgs);

        return provider.runQuery(callsBuilder);
    }
}
