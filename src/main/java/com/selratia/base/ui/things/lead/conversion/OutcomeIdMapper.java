/*
 * Loads validation rules for a pipeline stage through the repository held by the given
 * SeldeVanStateMapper. It passes a list holding only the stage id, or an empty list when there is
 * no id.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlin.collections.EmptyList;
import com.selratia.base.pipelines.PipelineStageInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.deals.data.ValidationRulesLoader;

public final class OutcomeIdMapper extends Lambda implements Function1 {
    public final SeldeVanStateMapper state;

    public OutcomeIdMapper(SeldeVanStateMapper state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        PipelineStageInfo stageInfo = (PipelineStageInfo) obj;
        ValidationRulesLoader validationRulesLoader = this.state.repository;
        List<Long> outcomeIds;
        Long selectedOutcomeId = null;
        // A null stage and a stage with a null id both lead to the empty list; for example, stage
        // id 42 gives [42], while a null stage gives [].
        if (stageInfo != null) {
            selectedOutcomeId = stageInfo.id;
        }
        if (selectedOutcomeId != null) {
            outcomeIds = CollectionsKt.listOf(selectedOutcomeId);
        } else {
            outcomeIds = EmptyList.INSTANCE;
        }
        return validationRulesLoader.loadRules(outcomeIds);
    }
}
