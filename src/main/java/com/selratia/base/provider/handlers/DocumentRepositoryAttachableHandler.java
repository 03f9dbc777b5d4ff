/*
 * Narrows the base table query to rows whose attachable_type equals the document repository code.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import app.document.AttachableType;
import sql.SqlQuery;
import sql.WhereClauses;

public final class DocumentRepositoryAttachableHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery build = (SqlQuery.SqlCompiledQuery) super.buildQuery(uri);
        WhereClauses.Condition column = WhereClauses.column("attachable_type");
        column.setOperator("==");
        // The code is set as the condition's value, so it goes with an empty argument array.
        column.setValue(AttachableType.DOCUMENT_REPOSITORY.getCode());
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder selectBuilder = (SqlQuery.SelectBuilder) build;
        selectBuilder.where(column, objArr);
        return selectBuilder;
    }

    /**
     * The provider is the enclosing instance, and the table name sets the base query's table.
     */
    public DocumentRepositoryAttachableHandler(BaseContentProvider provider, String table) {
        provider.super(table);
    }
}
