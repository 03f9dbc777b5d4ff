/*
 * Serves contacts/#/parent_company_relations queries by taking the owner's joined relations query
 * and keeping only the rows whose company_id is the server id of the contact in the URI. The
 * filtered query is then wrapped as the source of an outer select.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import sql.SqlQuery;

public final class CompanyContactsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final ParentCompanyHandler owner;

    public CompanyContactsQuery(ParentCompanyHandler parentCompanyHandler) {
        // The enclosing instance of this inner handler is the owning ParentCompanyHandler.
        parentCompanyHandler.super();
        owner = parentCompanyHandler;
    }

    @Override
    public final SqlQuery.QuerySource buildQuery(Uri uri) {
        SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
        Long[] ids = new Long[1];
        ParentCompanyHandler parentCompanyHandler = owner;
        // The filter goes on copy() of the owner's builder, because CompanyRelationsQuery serves
        // the same owner query without a filter.
        SqlQuery.SelectBuilder builder = parentCompanyHandler.query.builder.copy();
        long contactId = ProviderContract.ContactUris.getContactId(uri);
        // company_id holds server ids, so the local contact id from the URI is mapped through
        // idMapper first.
        ids[0] = parentCompanyHandler.idMapper.toServerId(contactId, "contacts");
        builder.appendWhere("company_id=?", ids);
        SqlQuery.FromClause from = selectBuilder.from(builder.build());

        return from;
    }
}
