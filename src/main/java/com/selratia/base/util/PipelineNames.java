/*
 * Maps a pipeline stage id to an Optional by looking up the stage in the PipelineRepository
 * singleton and transforming it with SELECTOR.
 */
package com.selratia.base.util;

import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.pipelines.PipelineRepository;

import optional.Optional;

public final class PipelineNames {

    public static Optional<String> getPipelineName(final Long pipelineStageId) {
        PipelineRepository repository = PipelineRepository.getInstance();
        // fromNullable turns a missing map entry into an absent Optional, so SELECTOR runs only
        // for a found stage.
        return Optional.fromNullable((PipelineStageInfo) repository.stagesById.get(pipelineStageId)).transform(SELECTOR);
    }

    public static final SelectorFunction SELECTOR = new SelectorFunction(5);

}
