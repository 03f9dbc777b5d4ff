package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import conditions.ColumnConditions;
import sql.Query;
import sql.WhereClauses;

/**
 * Adds the contact filter to the shared contact field/value join given at construction.
 */
public final class ContactCustomFieldValuesByContactQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final Query.SqlCompiledQuery buildQuery(Uri uri) {
        Query.SqlCompiledQuery query = super.buildQuery(uri);
        WhereClauses.Condition contactCondition = ColumnConditions.compare("contacts", "_id", "==");
        // Path segment 1 is the contact's local id and is bound as a string argument. SQLite's
        // column affinity still compares it numerically against an integer `_id`.
        String[] contactArgs = {(String) uri.getPathSegments().get(1)};
        Query.SelectBuilder builder = (Query.SelectBuilder) query;
        builder.where(contactCondition, contactArgs);
        return builder;
    }

    public ContactCustomFieldValuesByContactQuery(BaseContentProvider baseContentProvider, Query.SqlCompiledQuery sqlCompiledQuery) {
        baseContentProvider.super(sqlCompiledQuery);
    }
}
