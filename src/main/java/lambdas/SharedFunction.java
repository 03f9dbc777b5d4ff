package lambdas;

import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.ui.things.velrafen.model.DealFieldsRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Single-argument lambdas that capture a value and their owner, chosen by kind. Its callers build
 * kind 18 only: the stage a new deal starts in, the first stage of the pipeline it is created in,
 * or of the current user's pipeline when none was given.
 */
public final class SharedFunction extends Lambda implements Function1 {
    public final int kind;
    public final Object argument;
    public final Object target;

    public SharedFunction(int kind, Object argument, Object target) {
        super(1);
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 18: {
                PipelineRepository pipelines = (PipelineRepository) obj;
                Long pipelineLocalId = (Long) argument;
                PipelineInfo pipeline = pipelineLocalId != null
                        ? pipelines.findPipelineByLocalId(pipelineLocalId).get()
                        : pipelines.getPipeline(((DealFieldsRepository) target).clock.getId());
                return Long.valueOf(CollectionsKt.first(pipeline.stages).id);
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
