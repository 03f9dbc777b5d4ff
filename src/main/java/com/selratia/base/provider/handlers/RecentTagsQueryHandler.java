/*
 * Builds the query for one app's recent tags: recent_tags joined to tags on tag_id equal to
 * tags._id, with the app id from the URI bound as an extra join condition.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables.ProviderTable;
import conditions.ColumnConditions;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;

public final class RecentTagsQueryHandler extends BaseContentProvider<ProviderTable>.EntityHandler {
    @Override
    public final SqlCompiledQuery buildQuery(Uri uri) {
        Uri recentTagsUri = ProviderContract.RecentTags.URI;
        Object[] objArr = new Object[1];
        // The app id is the path segment right after tags_app_id, so a path ending in
        // tags_app_id/42 gives 42. A segment that is not a number makes parseLong throw
        // NumberFormatException.
        int indexOf = uri.getPathSegments().indexOf("tags_app_id");
        long parseLong = Long.parseLong(uri.getPathSegments().get(indexOf + 1));
        JoinRef join = ((SelectQuery) SqlQuery.newSelect().from("recent_tags")).builder.join("tags");
        Expression tagJoin = ColumnConditions.joinCondition("recent_tags", "tag_id", "==", "tags", "_id");
        JoinBuilder joinBuilder = (JoinBuilder) join;
        joinBuilder.on(tagJoin, new Object[0]);
        Expression appIdIs = ColumnConditions.columnCondition("recent_tags", "app_id", "==");
        objArr[0] = parseLong;
        joinBuilder.on(appIdIs, objArr);
        // The join builder itself is returned as the compiled query.
        return joinBuilder;
    }

    /**
     * The qualified super call binds this handler to the given provider as its enclosing instance.
     */
    public RecentTagsQueryHandler(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}
