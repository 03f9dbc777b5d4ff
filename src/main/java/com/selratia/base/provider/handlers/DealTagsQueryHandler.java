/*
 * Builds the select that lists one deal's live tags: tagging rows joined to tags on tag_id, kept
 * only for the deal's server id, taggable type "Deal" and a deleted flag of 0. The deal id in the
 * URI is turned into a server id by the idMapper of the owning TagsContentHandler.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import conditions.ColumnConditions;
import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;

public final class DealTagsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final TagsContentHandler tagsContentHandler;

    public DealTagsQueryHandler(TagsContentHandler tagsContentHandler) {
        // The handler passed in is the enclosing instance that the inner EntityHandler superclass
        // needs, and it stays reachable through the field.
        tagsContentHandler.super();
        this.tagsContentHandler = tagsContentHandler;
    }

    @Override
    public SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        final long dealId = tagsContentHandler.idMapper.toServerId(ProviderContract.BookingInsertUri.getDealId(uri), "deals");
        Object[] dealIdArgs = {dealId};
    
        SqlQuery.JoinBuilder join = ((SqlQuery.SelectQuery) SqlQuery.select().from("tagging")).builder.join("tags");
        WhereClauses.Condition tagJoin = ColumnConditions.compareColumns("tagging", "tag_id", "==", "tags", "id");
        final SqlQuery.SelectBuilder.JoinQuery query = (SqlQuery.SelectBuilder.JoinQuery) join;
        query.where(tagJoin, new Object[0]);
        query.where(ColumnConditions.compareColumn("tagging", "taggable_id", "=="), dealIdArgs);
        query.where(ColumnConditions.compare("tagging", "taggable_type", "==", "Deal"));
        WhereClauses.Condition deletedFlagCondition = WhereClauses.column("tagging", "deleted_flag");
        deletedFlagCondition.operator("==");
        Integer notDeleted = 0;
        // The 0 goes into the SQL text as a literal, so the deleted_flag test adds no bound
        // argument.
        deletedFlagCondition.sql.append(notDeleted.toString());
        query.where(deletedFlagCondition);
        return query;
    }
}
