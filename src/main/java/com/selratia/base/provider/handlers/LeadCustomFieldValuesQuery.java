/*
 * Hides deleted rows in the lead custom field values table. buildQuery takes the base handler's
 * query for the table name given at construction, lead_custom_field_values in
 * CustomFieldsProviderHandler, and adds a WHERE term that SwitchFunction.addLimit builds from 0
 * and the deleted_flag column.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class LeadCustomFieldValuesQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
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

    public LeadCustomFieldValuesQuery(BaseContentProvider baseContentProvider, String table) {
        baseContentProvider.super(table);
    }
}
