/*
 * Narrows a prebuilt contact, custom field and value join to one contact. The constructor gives
 * that compiled query to the base handler, and buildQuery adds a contacts._id condition taken from
 * the URI, then returns the same builder.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ContactCustomFieldValuesByContactQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery query = (SqlQuery.SqlCompiledQuery) super.buildQuery(uri);
        WhereClauses.Condition contactCondition = ColumnConditions.compare("contacts", "_id", "==");
        // Path segment 1 is the contact's local id, bound as a string argument; for segments [x,
        // 7, y] the argument is "7".
        String[] contactArgs = {uri.getPathSegments().get(1)};
        SqlQuery.SelectBuilder builder = (SqlQuery.SelectBuilder) query;
        builder.where(contactCondition, contactArgs);
        return builder;
    }

    public ContactCustomFieldValuesByContactQuery(BaseContentProvider baseContentProvider, SqlQuery.SqlCompiledQuery sqlCompiledQuery) {
        baseContentProvider.super(sqlCompiledQuery);
    }
}
