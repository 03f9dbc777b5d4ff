/*
 * Maps a pipeline stage id to its PipelineStageInfo by reading the stagesById map of the shared
 * PipelineRepository instance, wrapping a possibly missing entry in Optional before get().
 */
package app.deals2;

import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.google.common.base.Function;

import optional.Optional;

public final class PipelineStageLookup implements Function<Long, PipelineStageInfo> {
    @Override
    public final PipelineStageInfo apply(Long id) {
        PipelineRepository repository = PipelineRepository.getInstance();
        return Optional.fromNullable((PipelineStageInfo) repository.stagesById.get(id)).get();
    }
}
