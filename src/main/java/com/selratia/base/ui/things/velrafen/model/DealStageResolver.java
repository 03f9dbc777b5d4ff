/*
 * Finds the stage that follows a given pipeline stage when a deal is edited, while creating or
 * reassigning yields null. The next stage is looked up in the pipeline that holds the stage,
 * through the shared PipelineRepository instance.
 */
package com.selratia.base.ui.things.velrafen.model;

import java.util.ArrayList;
import java.util.List;

import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;
import kotlin.collections.CollectionsKt;
import velrafen.VelraFenAction;
import velrafen.VelraFenParams;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DealStageResolver {
    public final VelraFenParams velraFenParams;

    public DealStageResolver(VelraFenParams velraFenParams) {
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.velraFenParams = velraFenParams;
    }

    /**
     * Returns null when the action is not Edit, the stage has no pipeline, or the stage is not
     * active. The last active stage leads to the first WON-category stage, or to null if there is
     * none. Any other active stage leads to the entry after it in the stages list.
     */
    public final PipelineStageInfo nextStage(long stageId) {
        VelraFenAction action = this.velraFenParams.action;
        PipelineStageInfo nextStage = null;
        if (action instanceof VelraFenAction.Edit) {
            PipelineInfo pipelineInfo = PipelineRepository.getInstance().findPipelineByStageId(stageId).orNull();
            if (pipelineInfo != null) {
                ArrayList activeStageIds = pipelineInfo.getActiveStageIds();
                if (activeStageIds.contains(stageId)) {
                    // For example, with active ids [3, 5, 7], stageId 7 is last so the WON stage
                    // is returned, while stageId 5 gives the entry that follows id 5 in the stages
                    // list.
                    long lastActiveStageId = ((Number) CollectionsKt.last(activeStageIds)).longValue();
                    List<PipelineStageInfo> stages = pipelineInfo.stages;
                    if (stageId == lastActiveStageId) {
                        // After the last active stage comes the pipeline's won stage
                        for (PipelineStageInfo stage : stages) {
                            if (stage.category == ProviderContract.PipelineCategory.WON) {
                                return stage;
                            }
                        }
                        return null;
                    }
                    ArrayList<Long> stageIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stages, 10));
                    for (PipelineStageInfo stage : stages) {
                        stageIds.add(Long.valueOf(stage.id));
                    }
                    // The position is taken in the full stages list rather than among the active
                    // ids, so whichever stage follows it there is returned.
                    nextStage = stages.get(stageIds.indexOf(stageId) + 1);
                }
            }
        } else if (!(action instanceof VelraFenAction.Create) && !(action instanceof VelraFenAction.Reassign)) {
            throw new NoWhenBranchMatchedException();
        }
        return nextStage;
    }
}
