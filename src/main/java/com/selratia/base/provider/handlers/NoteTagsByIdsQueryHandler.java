/*
 * Builds one query that returns the tags of many notes at once, as taggable_id, the tag id under
 * the name id, and value, from tagging joined to tags. The note ids come from the comma-separated
 * taggable_ids query parameter and fill an IN list. Unlike the single-note handler, these ids are
 * used as given and are not mapped. Only taggings of type "Note" with a deleted flag of 0 are
 * kept.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import checks.Preconditions;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.FluentIterable;
import conditions.ColumnConditions;
import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;
import com.google.common.base.Splitter;

public final class NoteTagsByIdsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public NoteTagsByIdsQueryHandler(BaseContentProvider contentProvider) {
        contentProvider.super();
    }

    @Override
    public SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        final Uri uri2 = ProviderContract.NoteTagsUri.CONTENT_URI;
        final String queryParameter = uri.getQueryParameter("taggable_ids");
        // A URI without the taggable_ids parameter fails here, and the message names the URI.
        Preconditions.checkNotNull(queryParameter, "Uri " + uri + " does not contain ids");
        
        // Empty pieces are dropped, so "4,,9," gives just the two ids 4 and 9.
        Splitter splitter = Splitter.on(",").omitEmptyStrings();
        final Long[] array = (Long[]) FluentIterable.from(splitter.split(queryParameter)).transform(new EngageValueFunction(21)).toArray(Long.class);
        
        SqlQuery.SelectBuilder builder = SqlQuery.select();
        builder.column("taggable_id");
        builder.tableColumn("tags", "id");
        // The alias gives tags.id the plain result column name id.
        builder.alias("id");
        builder.column("value");
        SqlQuery.JoinBuilder join = ((SqlQuery.SelectQuery) builder.from("tagging")).builder.join("tags");
        WhereClauses.Condition tagJoin = ColumnConditions.compareColumns("tagging", "tag_id", "==", "tags", "id");
        final SqlQuery.SelectBuilder.JoinQuery query = (SqlQuery.SelectBuilder.JoinQuery) join;
        query.where(tagJoin, new Object[0]);
        WhereClauses.Condition taggableIdsCondition = WhereClauses.column("tagging", "taggable_id");
        // The ids form one IN list on tagging.taggable_id, so a note with no taggings adds no
        // rows.
        taggableIdsCondition.in(WhereClauses.valueList(array));
        query.where(taggableIdsCondition);
        query.where(ColumnConditions.compare("tagging", "taggable_type", "==", "Note"));
        WhereClauses.Condition deletedFlagCondition = WhereClauses.column("tagging", "deleted_flag");
        deletedFlagCondition.operator("==");
        Integer notDeleted = 0;
        deletedFlagCondition.sql.append(notDeleted.toString());
        query.where(deletedFlagCondition);
        return query;
    }
}
