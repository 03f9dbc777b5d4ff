/*
 * Builds the query that lists the email address visibility rows pointing at one contact, returning
 * the contact's name and the resource_name column. Rows of email_address_visibility are joined to
 * contacts on three conditions: resource_id equals contacts.id, resource_type is the literal
 * Contact, and contacts._id equals the id read from the uri. The query is assembled on one builder
 * and compiled through a second, separate select builder.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class EmailAddressVisibilityQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public EmailAddressVisibilityQueryHandler(BaseContentProvider provider) {
        provider.super();
    }

    @Override // com.selratia.base.provider.handlers.HandlerContentProvider.EntityHandler
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectBuilder.TableStep) SqlQuery.select().start()).from("email_address_visibility");
        builder.columnFrom("contacts", "name");
        builder.columnNamed("resource_name");
        SqlQuery.JoinRef join = ((SqlQuery.SelectQuery) builder.from("email_address_visibility")).builder.join("contacts");
        WhereClauses.Expression resourceId = WhereClauses.qualifiedColumn("email_address_visibility", "resource_id");
        resourceId.equalTo(WhereClauses.qualifiedColumn("contacts", "id"));
        SqlQuery.SelectBuilder.JoinImpl joinImpl = (SqlQuery.SelectBuilder.JoinImpl) join;
        // The array is empty because this condition compares two columns and binds no values.
        joinImpl.on(resourceId, new Object[0]);
        WhereClauses.Expression resourceType = WhereClauses.qualifiedColumn("email_address_visibility", "resource_type");
        resourceType.equalTo(WhereClauses.value("Contact"));
        joinImpl.on(resourceType);
        // The contact id parsed from the uri is the bound argument for the _id comparison, so only
        // the contact the uri addresses is joined.
        joinImpl.on(DispatchFunction.buildQuery("contacts", "_id", "=="), ProviderContract.ContactUris.idOf(uri));
        return select.compile(joinImpl.builder.build());
    }
}
