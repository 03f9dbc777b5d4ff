/*
 * Static helpers over a pipeline's stages. One finds the first stage of a category, and the other
 * lists stage ids in position order up to a given stage.
 */
package com.selratia.base.pipelines;

import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class PipelineStageFinder {
    /**
     * Linear search in list order that returns the first match's id. It throws
     * NoSuchElementException when nothing matches, so an empty list always throws.
     */
    public static final long findStageIdByCategory(List<PipelineStageInfo> list, ProviderContract.PipelineCategory pipelineCategory) {
        Object obj;
        Iterator<PipelineStageInfo> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((PipelineStageInfo) obj).category == pipelineCategory) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        PipelineStageInfo pipelineStageInfo = (PipelineStageInfo) obj;
        if (pipelineStageInfo != null) {
            return pipelineStageInfo.id;
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Ids of the pipeline's stages in position order, from the first up to and including the given
     * stage: the stages a deal passes through to reach it.
     */
    public static final List<Long> stagesUpTo(PipelineInfo pipelineInfo, long stageId) {
        // Sorts a copy, leaving pipelineInfo.stages untouched. Example: ids 30, 10, 20 at
        // positions 2, 0, 1 with stageId 20 give [10, 20]; an unknown stageId returns every id.
        List<PipelineStageInfo> stages = new ArrayList<>(pipelineInfo.stages);
        Collections.sort(stages, (first, second) -> Integer.compare(first.position, second.position));
        List<Long> ids = new ArrayList<>();
        for (PipelineStageInfo stage : stages) {
            ids.add(stage.id);
            if (stage.id == stageId) {
                break;
            }
        }
        return ids;
    }
}
