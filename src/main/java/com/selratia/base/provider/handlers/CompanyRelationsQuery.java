/*
 * Serves the plain parent_company_relations route with the owner's joined relations query, with no
 * extra filter, as the source of an outer select.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import sql.SqlQuery;

public final class CompanyRelationsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final ParentCompanyHandler owner;

    public CompanyRelationsQuery(ParentCompanyHandler parentCompanyHandler) {
        // The owning ParentCompanyHandler is the enclosing instance of this inner handler.
        parentCompanyHandler.super();
        owner = parentCompanyHandler;
    }

    @Override
    public final SqlQuery.QuerySource buildQuery(Uri uri) {
        SqlQuery.FromClause from = SqlQuery.select().from(owner.query);

        return from;
    }
}
