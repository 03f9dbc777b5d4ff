/*
 * Builds, once at class load, a join of pipelines with their stages on pipelines.id =
 * pipeline_stages.pipeline_id. Each side's columns are selected under pipeline_ and stage_
 * aliases. The join is kept in a static field for other handlers, and this handler's constructor
 * registers no paths of its own.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import app.content.sources.QueryHelpers;
import conditions.ColumnConditions;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

public final class PipelineStagesHandler extends BaseTableHandler {

    public static final JoinBuilder PIPELINE_STAGES_JOIN;

    static {
        // Each column is given as table and column name, followed by its alias
        final sql.SqlQuery.SelectBuilder query = QueryHelpers.selectColumns("pipelines", "id", "pipeline_id", "pipelines", "_id");
        // Both tables have id, _id and name columns; the prefixes keep e.g. pipelines._id as
        // pipeline__id and pipeline_stages._id as stage__id apart in the result.
        QueryHelpers.asThenColumnAs(query, "pipeline__id", "pipelines", "name", "pipeline_name");
        query.column("pipelines", "created_at");
        QueryHelpers.asThenColumnAs(query, "pipeline_created_at", "pipelines", "disabled", "pipeline_disabled");
        query.column("pipeline_stages", "id");
        QueryHelpers.asThenColumnAs(query, "stage_id", "pipeline_stages", "_id", "stage__id");
        query.column("pipeline_stages", "name");
        QueryHelpers.asThenColumnAs(query, "stage_name", "pipeline_stages", "position", "stage_position");
        query.column("pipeline_stages", "category");
        QueryHelpers.asThenColumnAs(query, "stage_category", "pipeline_stages", "active", "stage_active");
        final sql.SqlQuery.JoinRef stagesJoin = ((sql.SqlQuery.SelectQuery) query.from("pipelines")).builder.join("pipeline_stages");
        final sql.WhereClauses.Condition pipelineCondition = ColumnConditions.buildQueryWithColumns("pipelines", "id", "==", "pipeline_stages", "pipeline_id");
        final JoinBuilder join = (JoinBuilder) stagesJoin;
        join.onWithArgs(pipelineCondition, new Object[0]);
        // The field holds the join builder itself rather than a built query; PipelinesHandler
        // registers it.
        PIPELINE_STAGES_JOIN = join;
    }

    public PipelineStagesHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, provider.ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }
}
