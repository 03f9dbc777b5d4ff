package dealdetails;

import com.selratia.base.pipelines.PipelineInfo;

import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the deal's pipeline to the ids of its active stages, in stage order; no pipeline gives no
 * stages.
 */
public final class PipelineStagesMapper extends Lambda implements Function1 {
    public final DealDetailsInteractor interactor;

    public PipelineStagesMapper(DealDetailsInteractor interactor) {
        super(1);
        this.interactor = interactor;
    }

    @Override
    public final Object invoke(Object pipeline) {
        PipelineInfo pipelineInfo = (PipelineInfo) pipeline;
        return rx.Observable.just(pipelineInfo == null ? Collections.emptyList() : pipelineInfo.getActiveStageIds());
    }
}
