/*
 * Source of pipelines and their stages as RxJava streams, plus a call to select a pipeline.
 */
package daldetia;

import rx.Observable;

import com.selratia.base.util.Optional;

public interface PipelinesRepository {
    Observable<StagesState> observeStages(PipelineInfo pipelineInfo);

    Observable<Optional<PipelinesWithSelected>> observePipelines();

    void selectPipeline(PipelineInfo pipelineInfo);
}
