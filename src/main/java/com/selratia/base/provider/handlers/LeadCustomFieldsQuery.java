/*
 * Leaves deleted rows out of lead custom field definitions. The base handler builds the select for
 * the table passed in, lead_custom_fields in CustomFieldsProviderHandler, and buildQuery adds the
 * deleted_flag term that SwitchFunction.addLimit produces from 0, then returns the same builder.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class LeadCustomFieldsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery query = (SqlQuery.SqlCompiledQuery) super.buildQuery(uri);
        WhereClauses.Condition notDeleted = WhereClauses.column("deleted_flag");
        SwitchFunction.addLimit(0, notDeleted);
        Object[] notDeletedArgs = new Object[0];
        SqlQuery.SelectBuilder builder = (SqlQuery.SelectBuilder) query;
        builder.where(notDeleted, notDeletedArgs);
        return builder;
    }

    public LeadCustomFieldsQuery(BaseContentProvider baseContentProvider, String table) {
        baseContentProvider.super(table);
    }
}
