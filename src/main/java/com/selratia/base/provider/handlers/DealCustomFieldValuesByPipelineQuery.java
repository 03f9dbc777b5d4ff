/*
 * Lists the custom fields that apply to one deal together with the deal's stored values. Two
 * subqueries feed the main select: one gives the deal's server id from its local _id in path
 * segment 1, the other a pipeline server id, taken either from the pipeline_local_id query
 * parameter or from the deal's current pipeline stage. deal_custom_fields is then left-joined to
 * the deal's live values and to its pipeline associations, and a field is kept when either join
 * found a row.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import optional.Absent;
import optional.Optional;
import conditions.ColumnConditions;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class DealCustomFieldValuesByPipelineQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        // Segment 1, the deal's local id, stays text and is used through
        // WhereClauses.stringLiteral in both subqueries.
        String dealId = uri.getPathSegments().get(1);
        Uri contentUri = ProviderContract.PipelineUris.CONTENT_URI;
        String queryParameter = uri.getQueryParameter("pipeline_local_id");
        Optional pipelineId;
        if (queryParameter != null) {
            // A non-numeric pipeline_local_id makes Long.valueOf throw NumberFormatException
            // before any SQL is built.
            pipelineId = Optional.of(Long.valueOf(queryParameter));
        } else {
            pipelineId = Absent.INSTANCE;
        }
        // Subquery for the deal's server id, matched below against the values' subject_id.
        SqlQuery.TableSelection dealSelection = EngageValueFunction.selectColumnFrom("id", "deals");
        WhereClauses.Condition dealCondition = WhereClauses.column("_id");
        dealCondition.eq(WhereClauses.stringLiteral(dealId));
        Object[] dealArgs = new Object[0];
        SqlQuery.SelectBuilder dealBuilder = ((SqlQuery.SelectQuery) dealSelection).builder;
        dealBuilder.where(dealCondition, dealArgs);
        // Pipeline of the requested one, or the deal's own pipeline when none is given
        SqlQuery.SelectBuilder pipelineBuilder;
        if (pipelineId.isPresent()) {
            SqlQuery.TableSelection pipelineSelection = EngageValueFunction.selectColumnFrom("id", "pipelines");
            WhereClauses.Condition pipelineIdCondition = WhereClauses.column("_id");
            pipelineIdCondition.eq(WhereClauses.literal((Number) pipelineId.get()));
            Object[] pipelineIdArgs = new Object[0];
            pipelineBuilder = ((SqlQuery.SelectQuery) pipelineSelection).builder;
            pipelineBuilder.where(pipelineIdCondition, pipelineIdArgs);
        } else {
            // ValueMapper.buildFilter is given pipeline_stages, pipeline_id and deals; joining
            // stages on deals.pipeline_stage_id and filtering on the deal's _id selects the
            // pipeline of the stage the deal sits in.
            SqlQuery.JoinClause stagesJoin = ((SqlQuery.SelectQuery) ValueMapper.buildFilter("pipeline_stages", "pipeline_id",
                    "deals")).builder.join("pipeline_stages");
            WhereClauses.Condition stageCondition = ColumnConditions.compareColumns("deals", "pipeline_stage_id", "==",
                    "pipeline_stages", "id");
            Object[] stageArgs = new Object[0];
            SqlQuery.SelectBuilder.Join stagesJoinImpl = (SqlQuery.SelectBuilder.Join) stagesJoin;
            stagesJoinImpl.on(stageCondition, stageArgs);
            WhereClauses.Condition dealIdCondition = WhereClauses.tableColumn("deals", "_id");
            dealIdCondition.eq(WhereClauses.stringLiteral(dealId));
            Object[] dealIdArgs = new Object[0];
            pipelineBuilder = stagesJoinImpl.builder;
            pipelineBuilder.where(dealIdCondition, dealIdArgs);
        }
        SqlQuery.SelectBuilder fieldsBuilder = ((SqlQuery.SelectQuery) SqlQuery.select().from("deal_custom_fields")).builder;
        fieldsBuilder.left();
        SqlQuery.JoinClause valuesJoin = fieldsBuilder.join("deal_custom_fields_values");
        WhereClauses.Condition fieldCondition = WhereClauses.tableColumn("deal_custom_fields", "id");
        fieldCondition.eq(WhereClauses.tableColumn("deal_custom_fields_values", "custom_field_id"));
        Object[] fieldArgs = new Object[0];
        SqlQuery.SelectBuilder.Join valuesJoinImpl = (SqlQuery.SelectBuilder.Join) valuesJoin;
        valuesJoinImpl.on(fieldCondition, fieldArgs);
        WhereClauses.Condition notDeleted = WhereClauses.tableColumn("deal_custom_fields_values", "deleted_flag");
        // addLimit is given 0 and the deleted_flag column; keeping this term in ON rather than
        // WHERE lets fields without a live value survive the left join with NULL value columns.
        SwitchFunction.addLimit(0, notDeleted);
        valuesJoinImpl.on(notDeleted);
        WhereClauses.Condition subjectCondition = WhereClauses.tableColumn("deal_custom_fields_values", "subject_id");
        // subject_id is tested against the server-id subquery, so only this deal's values attach.
        subjectCondition.in(dealBuilder.toSubquery());
        valuesJoinImpl.on(subjectCondition);
        SqlQuery.SelectBuilder valuesBuilder = valuesJoinImpl.builder;
        valuesBuilder.left();
        SqlQuery.JoinClause associationsJoin = valuesBuilder.join("deal_custom_fields_pipeline_associations");
        WhereClauses.Condition associationCondition = WhereClauses.tableColumn("deal_custom_fields", "id");
        associationCondition.eq(WhereClauses.tableColumn("deal_custom_fields_pipeline_associations", "custom_field_id"));
        Object[] associationArgs = new Object[0];
        SqlQuery.SelectBuilder.Join associationsJoinImpl = (SqlQuery.SelectBuilder.Join) associationsJoin;
        associationsJoinImpl.on(associationCondition, associationArgs);
        WhereClauses.Condition pipelineCondition = WhereClauses.tableColumn("deal_custom_fields_pipeline_associations",
                "pipeline_id");
        // An association row attaches only when it points at the resolved pipeline.
        pipelineCondition.in(pipelineBuilder.toSubquery());
        associationsJoinImpl.on(pipelineCondition);
        WhereClauses.Condition matchCondition = WhereClauses.tableColumn("deal_custom_fields_values", "id");
        matchCondition.op("IS");
        matchCondition.not();
        matchCondition.nullValue();
        matchCondition.op("OR");
        matchCondition.appendColumn("deal_custom_fields_pipeline_associations", "id");
        matchCondition.op("IS");
        matchCondition.not();
        matchCondition.nullValue();
        Object[] matchArgs = new Object[0];
        SqlQuery.SelectBuilder builder = associationsJoinImpl.builder;
        // Worked case for a deal in pipeline 2: field A linked to pipeline 2 with no value gives
        // one row with NULL value columns; field B linked only to pipeline 3 but holding a live
        // value for the deal gives its value; field C with neither is dropped. No grouping is
        // applied, so two live values for one field give two rows.
        builder.where(matchCondition, matchArgs);
        return builder;
    }

    public DealCustomFieldValuesByPipelineQuery(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}
