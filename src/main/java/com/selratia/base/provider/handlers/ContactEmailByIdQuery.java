/*
 * Selects from the table given at construction and narrows the rows to the one whose _id equals
 * the contact id that ProviderContract.ContactUris.getId reads from the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;

import sql.Expressions;
import sql.SqlQuery;

public final class ContactEmailByIdQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public ContactEmailByIdQuery(BaseContentProvider providerTable, String table) {
        providerTable.super(table);
    }

    @Override
    public final SqlQuery.Buildable buildQuery(Uri uri) {
        final SqlQuery.Buildable query = super.buildQuery(uri);
        Expressions.Expr idCondition = Expressions.column("_id");
        // The id goes into the WHERE clause as a literal; with an id of 42 the added condition is
        // _id equal to 42.
        idCondition.eq(Expressions.literal(ProviderContract.ContactUris.getId(uri)));
        SqlQuery.SelectBuilder builder = (SqlQuery.SelectBuilder) query;
        builder.andWhere(idCondition);
        return builder;
    }
}
