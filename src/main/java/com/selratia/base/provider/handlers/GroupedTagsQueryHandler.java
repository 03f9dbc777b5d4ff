/*
 * Builds a plain select over the tags table. When the URI's group_by_value query parameter is
 * true, rows are grouped by value, so each distinct tag value comes back once.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import sql.SqlQuery;

public final class GroupedTagsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public GroupedTagsQueryHandler(BaseContentProvider contentProvider) {
        contentProvider.super();
    }

    @Override
    public SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.FromClause from = SqlQuery.select()
                .from("tags");
    
        if(uri.getBooleanQueryParameter("group_by_value", false)) {
            ((SqlQuery.SelectQuery) from).groupBy("value");
        }
        
        return from;
    }
}
