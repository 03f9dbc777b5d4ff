/*
 * Builds the query for the email visibility rows that belong to one lead. It selects every
 * email_address_visibility column plus the projection's columns, ordered by resource_name. These
 * are joined to leads where resource_id equals leads.id and resource_type is Lead, limited to the
 * local lead _id taken from the URI. The result is wrapped as a subquery of an outer select.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables.ProviderTable;
import conditions.ColumnConditions;
import projections.EmailVisibilityProjection;
import sql.Expressions;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.ColumnsBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;

public final class LeadEmailVisibilityQueryHandler extends BaseContentProvider<ProviderTable>.EntityHandler {
    @Override
    public final SqlCompiledQuery buildQuery(Uri uri) {
        SelectBuilder outerSelect = SqlQuery.newSelect();
        SelectBuilder select = ((ColumnsBuilder) SqlQuery.newSelect().selectColumns()).allOf("email_address_visibility");
        select.select(EmailVisibilityProjection.COLUMNS);
        select.orderBy("resource_name");
        JoinRef join = ((SelectQuery) select.from("email_address_visibility")).builder.join("leads");
        Expression resourceIdMatches = Expressions.qualified("email_address_visibility", "resource_id");
        resourceIdMatches.eq(Expressions.qualified("leads", "id"));
        JoinBuilder joinBuilder = (JoinBuilder) join;
        joinBuilder.on(resourceIdMatches, new Object[0]);
        Expression resourceTypeIsLead = Expressions.qualified("email_address_visibility", "resource_type");
        resourceTypeIsLead.eq(Expressions.literal("Lead"));
        joinBuilder.onRaw(resourceTypeIsLead);
        // The lead's local _id from the URI is bound as an argument of the join condition instead
        // of being placed in a WHERE clause.
        joinBuilder.on(ColumnConditions.columnCondition("leads", "_id", "=="), ProviderContract.LeadUris2.getLeadId(uri));
        return outerSelect.wrap(joinBuilder.builder.build());
    }

    /**
     * The qualified super call binds this handler to the given provider as its enclosing instance.
     */
    public LeadEmailVisibilityQueryHandler(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}
