/*
 * Builds the query that lists sequences with their total step count and the details of their first
 * step. A select over engage_steps, kept to rows at position 0 and named first_step, is joined
 * where its sequence_id equals engage_sequences.id. Each sequence then gains that step's action
 * type, delay and delay unit under first_step_* names. The URI is not read.
 */
package app.engage.provider;

import android.net.Uri;

import agenda.CursorRowMapper;

import sql.SqlHelpers;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.BaseContentProvider;

import sql.SqlQuery;
import sql.WhereClauses;

public final class SequenceListQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public SequenceListQuery(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder columns = SqlQuery.select();
        columns.selectColumn("engage_sequences", "id");
        columns.selectColumn("engage_sequences", "_id");
        columns.selectColumn("engage_sequences", "name");
        SqlQuery.SelectBuilder firstStepActionType = (SqlQuery.SelectBuilder) columns.selectColumn("engage_sequences", "total_steps")
                .selectColumn("first_step", "action_type");
        SqlHelpers.aliasColumnAlias(firstStepActionType, "first_step_action_type", "first_step", "delay_from_previous_step",
                "first_step_delay");
        SqlQuery.FromClause sequencesFrom = CursorRowMapper.addPairFrom(firstStepActionType, "first_step",
                "delay_from_previous_step_unit", "first_step_delay_unit", "engage_sequences");
        SqlQuery.SelectBuilder query = ((SqlQuery.SelectFrom) sequencesFrom).query;
        query.left();

        SqlQuery.SelectBuilder firstSteps = SqlQuery.select();
        firstSteps.selectColumn("engage_steps", "position");
        firstSteps.selectColumn("engage_steps", "sequence_id");
        firstSteps.selectColumn("engage_steps", "action_type");
        firstSteps.selectColumn("engage_steps", "delay_from_previous_step");
        firstSteps.selectColumn("engage_steps", "delay_from_previous_step_unit");
        // The raw filter keeps only position 0; if two steps of one sequence both had position 0,
        // that sequence would appear once for each of them.
        firstSteps.whereRaw("position = 0");

        SqlQuery.SelectBuilder.JoinOn firstStepJoin = (SqlQuery.SelectBuilder.JoinOn) query.join(firstSteps.from("engage_steps"));
        // The condition starts from first_step.sequence_id and is completed below by comparing it
        // with engage_sequences.id, which ties each step row to its own sequence.
        WhereClauses.Condition joinCondition = CursorRowMapper.createSlotQueryWithFilter(firstStepJoin, "first_step", "first_step",
                "sequence_id", "==");
        joinCondition.columnEqualTo("engage_sequences", "id");
        firstStepJoin.on(joinCondition);
        return firstStepJoin;
    }

}
