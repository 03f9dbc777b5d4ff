/*
 * Limits the base table query to rows whose callable_id matches the id read from a lead URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import sql.SqlQuery;
import sql.WhereClauses;

public final class CallableIdFromUriHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        // The query comes from the base handler for the constructor's table and is cast to
        // SelectBuilder to add the filter.
        SqlQuery.SqlCompiledQuery build = (SqlQuery.SqlCompiledQuery) super.buildQuery(uri);
        WhereClauses.Condition column = WhereClauses.column("callable_id");
        column.setOperator("==");
        Long id = ProviderContract.LeadUris.parseId(uri);
        // The parsed Long is written straight into the SQL text, so the empty argument array is
        // enough; a null id would throw here.
        column.text.append(id.toString());
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder selectBuilder = (SqlQuery.SelectBuilder) build;
        selectBuilder.where(column, objArr);
        return selectBuilder;
    }

    /**
     * Binds the handler to the provider as an inner instance and passes the table name on.
     */
    public CallableIdFromUriHandler(BaseContentProvider provider, String table) {
        provider.super(table);
    }
}
