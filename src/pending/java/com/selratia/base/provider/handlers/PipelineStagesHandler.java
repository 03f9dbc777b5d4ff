package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import columns.ColumnSelections;
import conditions.Conditions;
import yk.e_2$r_2$c;

public final class PipelineStagesHandler extends BaseTableHandler {

    /**
     * Pipelines joined to their stages, with columns prefixed by pipeline_ or stage_ so both
     * tables' id, _id and name stay apart.
     */
    public static final e_2$r_2$c PIPELINE_STAGES_JOIN;

    static {
        // Each column is given as table and column name, followed by its alias
        final yk.e_2.r_2 query = ColumnSelections.selectAliased("pipelines", "id", "pipeline_id", "pipelines", "_id");
        ColumnSelections.addAliased(query, "pipeline__id", "pipelines", "name", "pipeline_name");
        query.t("pipelines", "created_at");
        ColumnSelections.addAliased(query, "pipeline_created_at", "pipelines", "disabled", "pipeline_disabled");
        query.t("pipeline_stages", "id");
        ColumnSelections.addAliased(query, "stage_id", "pipeline_stages", "_id", "stage__id");
        query.t("pipeline_stages", "name");
        ColumnSelections.addAliased(query, "stage_name", "pipeline_stages", "position", "stage_position");
        query.t("pipeline_stages", "category");
        ColumnSelections.addAliased(query, "stage_category", "pipeline_stages", "active", "stage_active");
        final yk.e_2.j_2 stagesJoin = ((yk.e_2.s_2) query.g("pipelines")).a.l("pipeline_stages");
        final yk.b_2.b_3 pipelineCondition = Conditions.buildQueryWithColumns("pipelines", "id", "==", "pipeline_stages", "pipeline_id");
        final e_2$r_2$c join = (e_2$r_2$c) stagesJoin;
        join.A(pipelineCondition, new Object[0]);
        // Built once at class load and shared by all instances.
        PIPELINE_STAGES_JOIN = join;
    }

    public PipelineStagesHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, uk.a_2 changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }
}
