/*
 * Builds the query for one deal by its local _id: all columns of deals plus optional name columns
 * from related tables. Each extra column is switched on by the presence of a URI query parameter,
 * whatever its value. Every extra column comes from a left join, so the deal row is still returned
 * when the related row is missing; the added column is then null. The built query is wrapped in an
 * outer select before it is returned.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class DealByIdQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public DealByIdQuery(BaseContentProvider provider) {
        provider.super();
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        // Limiting the star to deals keeps joined tables from adding any columns except the
        // aliased ones below.
        SqlQuery.FromResult from = ((SqlQuery.SelectBuilder.ColumnsSelector) SqlQuery.select().allColumns()).of("deals").from("deals");
        WhereClauses.Condition idCondition = DispatchFunction.buildQuery("deals", "_id", "==");
        // The deal id is bound as an argument, not written into the SQL.
        Long[] idArgs = {ProviderContract.BookingInsertUri.idFromUri(uri)};
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectStep) from).builder;
        builder.where(idCondition, idArgs);
        // local_contact adds contacts._id as local_account_id and contacts.name as
        // deal_account_name, joined on contacts.id = deals.deal_account_id.
        if (uri.getQueryParameter("local_contact") != null) {
            builder.selectColumn("contacts", "_id");
            builder.aliasAs("local_account_id");
            builder.selectColumn("contacts", "name");
            builder.aliasAs("deal_account_name");
            // Each block selects its columns, then calls done(), then leftJoin, in that order.
            builder.done();
            SqlQuery.JoinRef join = builder.leftJoin("contacts");
            WhereClauses.Condition joinCondition = DispatchFunction.buildQueryWithColumns("contacts", "id", "==", "deals", "deal_account_id");
            Object[] args = new Object[0];
            ((SqlQuery.SelectBuilder.JoinClause) join).on(joinCondition, args);
        }
        // source_name adds sources.name, joined on sources.id = deals.source_id. A deal with no
        // matching source gets a null source_name.
        if (uri.getQueryParameter("source_name") != null) {
            builder.selectColumn("sources", "name");
            builder.aliasAs("source_name");
            builder.done();
            SqlQuery.JoinRef join = builder.leftJoin("sources");
            WhereClauses.Condition joinCondition = DispatchFunction.buildQueryWithColumns("sources", "id", "==", "deals", "source_id");
            Object[] args = new Object[0];
            ((SqlQuery.SelectBuilder.JoinClause) join).on(joinCondition, args);
        }
        // owner_name adds users.name, joined where deals.user_id equals users.id.
        if (uri.getQueryParameter("owner_name") != null) {
            builder.selectColumn("users", "name");
            builder.aliasAs("owner_name");
            builder.done();
            SqlQuery.JoinRef join = builder.leftJoin("users");
            WhereClauses.Condition joinCondition = WhereClauses.qualifiedColumn("deals", "user_id");
            joinCondition.equalTo(WhereClauses.qualifiedColumn("users", "id"));
            Object[] args = new Object[0];
            ((SqlQuery.SelectBuilder.JoinClause) join).on(joinCondition, args);
        }
        // loss_reason adds loss_reasons.name, matched through deals.loss_reason_id.
        if (uri.getQueryParameter("loss_reason") != null) {
            builder.selectColumn("loss_reasons", "name");
            builder.aliasAs("loss_reason");
            builder.done();
            SqlQuery.JoinRef join = builder.leftJoin("loss_reasons");
            WhereClauses.Condition joinCondition = WhereClauses.qualifiedColumn("deals", "loss_reason_id");
            joinCondition.equalTo(WhereClauses.qualifiedColumn("loss_reasons", "id"));
            Object[] args = new Object[0];
            ((SqlQuery.SelectBuilder.JoinClause) join).on(joinCondition, args);
        }
        // unqualified_reason adds deal_unqualified_reasons.name, matched through
        // deals.unqualified_reason_id. Any of these parameters can be combined, and each
        // combination adds its joins one after another.
        if (uri.getQueryParameter("unqualified_reason") != null) {
            builder.selectColumn("deal_unqualified_reasons", "name");
            builder.aliasAs("unqualified_reason");
            builder.done();
            SqlQuery.JoinRef join = builder.leftJoin("deal_unqualified_reasons");
            WhereClauses.Condition joinCondition = WhereClauses.qualifiedColumn("deals", "unqualified_reason_id");
            joinCondition.equalTo(WhereClauses.qualifiedColumn("deal_unqualified_reasons", "id"));
            Object[] args = new Object[0];
            ((SqlQuery.SelectBuilder.JoinClause) join).on(joinCondition, args);
        }
        return SqlQuery.select().compileFrom(builder.build());
    }
}
