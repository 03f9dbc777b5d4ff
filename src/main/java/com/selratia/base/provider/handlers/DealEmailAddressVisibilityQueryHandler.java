/*
 * Builds a read query for the email address visibility entries of one deal, each row also carrying
 * the name of its linked contact. The deal id in the URI is local, so it is first turned into a
 * server id through the handler's id mapper. The rows are then selected from
 * email_address_visibility joined to contacts, and that select is wrapped as a subquery of an
 * outer select.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import conditions.ColumnConditions;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import sql.SqlQuery;
import sql.WhereClauses;

public final class DealEmailAddressVisibilityQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final EmailAddressVisibilityHandler handler;

    public DealEmailAddressVisibilityQueryHandler(final EmailAddressVisibilityHandler emaHandler) {
        emaHandler.super();
        this.handler = emaHandler;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        Object[] dealArgs = new Object[1];
        // The "deals" argument tells the mapper which id space to translate; the join below
        // compares against this server id, not the id taken from the URI.
        final long realDealId = this.handler.idMapper.toServerId(ProviderContract.BookingInsertUri.getId(uri), "deals");
        SqlQuery.SelectBuilder outer = SqlQuery.select();
        SqlQuery.SelectBuilder inner = ((SqlQuery.SelectBuilder.SqlBuilderBase) SqlQuery.select().allColumns()).of("email_address_visibility");
        inner.tableColumn("contacts", "name");
        inner.as("resource_name");
        SqlQuery.JoinClause join = ((SqlQuery.FromSelectionImpl) inner.from("email_address_visibility")).builder.join("contacts");
        WhereClauses.Condition resourceId = ColumnConditions.compare("email_address_visibility", "resource_id", "==");
        dealArgs[0] = realDealId;
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) join;
        // The join keeps only rows for this deal (resource_id bound to the converted id,
        // resource_type 'Deal') whose related resource is a contact, matched to contacts.id.
        joinBuilder.on(resourceId, dealArgs);
        WhereClauses.Condition resourceType = WhereClauses.tableColumn("email_address_visibility", "resource_type");
        resourceType.equalTo(WhereClauses.literal("Deal"));
        joinBuilder.on(resourceType);
        WhereClauses.Condition relatedResourceId = WhereClauses.tableColumn("email_address_visibility", "related_resource_id");
        relatedResourceId.equalTo(WhereClauses.tableColumn("contacts", "id"));
        joinBuilder.on(relatedResourceId);
        WhereClauses.Condition relatedResourceType = WhereClauses.tableColumn("email_address_visibility", "related_resource_type");
        relatedResourceType.equalTo(WhereClauses.literal("Contact"));
        joinBuilder.on(relatedResourceType);
        return outer.fromQuery(joinBuilder.builder.build());
    }
}
