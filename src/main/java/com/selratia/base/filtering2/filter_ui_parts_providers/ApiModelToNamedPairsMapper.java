/*
 * Stateless function, used through INSTANCE, that turns a list of pipeline stages into filter
 * ValueItems, one per stage in input order.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;

import com.selratia.base.api.model.PipelineStage;

import java.util.ArrayList;
import java.util.List;

public final class ApiModelToNamedPairsMapper extends Lambda implements Function1 {
    public static final ApiModelToNamedPairsMapper INSTANCE = new ApiModelToNamedPairsMapper(1);

    @Override
    public final Object invoke(Object obj) {
        List<PipelineStage> pipelineStages = (List) obj;
        Intrinsics.checkNotNull(pipelineStages);
        Iterable<PipelineStage> iterable = pipelineStages;
        // Pre-sized to the input size; collectionSizeOrDefault falls back to 10 only for iterables
        // that are not collections.
        ArrayList stageItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PipelineStage pipelineStage : iterable) {
            Long stageId = pipelineStage.serverId;
            String stageName = pipelineStage.name;
            // A stage without a name fails here; each item carries the stage's server id, name and
            // pipeline id, with the last argument fixed to false.
            Intrinsics.checkNotNullExpressionValue(stageName, "name");
            long pipelineId = pipelineStage.pipelineId;
            stageItems.add(new FilterItem.ValueItem(stageId, stageName, pipelineId, false));
        }
        return stageItems;
    }

    public ApiModelToNamedPairsMapper(int arity) {
        super(arity);
    }
}
