/*
 * Adds a filter to the base table query that keeps only rows whose user_id equals the current
 * session user's id, passed as a bound argument.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.google.common.base.Supplier;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.SessionPreferences;

import sql.SqlQuery;

public final class UserIdFilterHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery build = (SqlQuery.SqlCompiledQuery) super.buildQuery(uri);
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // The id is read on every query, so a change of session user takes effect on the next
        // query.
        Long[] userIdArgs = {SessionPreferences.getCurrentUserId()};
        SqlQuery.SelectBuilder selectBuilder = (SqlQuery.SelectBuilder) build;
        selectBuilder.whereRaw("user_id= ?", userIdArgs);
        return selectBuilder;
    }

    /**
     * Makes the provider the enclosing instance and sets the table that the base query reads.
     */
    public UserIdFilterHandler(BaseContentProvider provider, String table) {
        provider.super(table);
    }
}
